/*
 * List entry that carries an integer position, ItemIndex, plus fixed codes 100 to 107 for the
 * individual entries.
 */
package com.BradeNo.EyeHandbook.Entities;

public class AAOListItem extends SectionedListItem {

    public static final int AAO_PATIENT_VIDEOS = 100;
    public static final int AAO_BENCHMARK_SUMMARY = 101;
    public static final int AAO_BLINK = 102;
    public static final int AAO_EYE_WIKI = 103;
    public static final int AAO_EYE_NET = 104;
    public static final int AAO_EYE_SMART = 105;
    public static final int AAO_ONE_NETWORK = 106;
    public static final int AAO_YO_INFO = 107;
    public int ItemIndex;

    public AAOListItem(int ItemIndex, String title, String subtitle) {
        this(title, subtitle);
        this.ItemIndex = ItemIndex;
    }

    public AAOListItem(String title, String subtitle) {
        super(title, subtitle);
    }

    @Override
    public int compareTo(SectionedListItem other) {
        // Sorting looks at ItemIndex alone. The cast requires every compared item to be an
        // AAOListItem, or it throws ClassCastException. Items built with the two-argument
        // constructor keep ItemIndex 0, so they sort before any positive index.
        return Integer.compare(this.ItemIndex, ((AAOListItem) other).ItemIndex);
    }


}
