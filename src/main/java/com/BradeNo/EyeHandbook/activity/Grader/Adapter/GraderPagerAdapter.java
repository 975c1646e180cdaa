/*
 * Supplies one GraderPagerFragment per GraderModel to a ViewPager2, passing the model at that
 * position and a flag fixed at construction; the two-argument constructor sets that flag to false.
 * getItemCount replaces a null list with an empty one, in which case the pager has no pages.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.BradeNo.EyeHandbook.activity.Grader.A_model.GraderModel;
import com.BradeNo.EyeHandbook.activity.Grader.Cornea.GraderPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class GraderPagerAdapter extends FragmentStateAdapter {

    private List<GraderModel> list;
    private final boolean isTableUI;

    public GraderPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<GraderModel> list) {
        super(fragmentActivity);
        this.list = list;
        this.isTableUI = false;
    }

    public GraderPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<GraderModel> list, boolean isTableUI) {
        super(fragmentActivity);
        this.list = list;
        this.isTableUI = isTableUI;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Fragments are created on demand for a position, so the position must lie within the list
        // held at that moment.
        return GraderPagerFragment.newInstance(list.get(position), isTableUI);
    }

    @Override
    public int getItemCount() {
        if (list == null) list = new ArrayList<>();
        return list.size();
    }
}
