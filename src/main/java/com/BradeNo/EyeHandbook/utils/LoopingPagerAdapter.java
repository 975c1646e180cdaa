package com.BradeNo.EyeHandbook.utils;

/**
 * Implemented by pager adapters that loop their pages, so that the real
 * number of items can be read apart from the looped count.
 */
public interface LoopingPagerAdapter {
    /**
     * Number of distinct items, as opposed to the larger looped count.
     */
    public int getRealCount();
}
