/*
 * A four-page intro pager whose indicator dots and buttons follow the selected page. Next moves
 * one page on, and Finish or Cancel stores the seen flag and swaps in the doctor profile.
 * pagePosition is shared by the page listener and the Next handler, so page changes from taps and
 * from swipes both keep it in step. The length of the indicators array (four) decides which page
 * counts as the last one.
 */
package com.BradeNo.EyeHandbook.fragment.eyepatient;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP.OnboardingAdapter;
import com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP.OnboardingPageTransformer;
import com.BradeNo.EyeHandbook.fragment.BaseFragment;

/**
 * OnboardingEPActivity's four-page intro inside the Eye Patient frame. Finishing or skipping it
 * records "intro" = true in "MyPrefEP" and puts the doctor profile (EPDoctorProfileFragment) in
 * its place.
 */
public class EPOnBoardingFragment extends BaseFragment implements View.OnClickListener {

    private ImageButton nextBtn;
    private Button finishBtn, cancelBtn;
    private ImageView[] indicators;
    private ViewPager viewPager;
    /**
     * Mirrors the pager's current page. onPageSelected writes it on every change, and Next reads
     * it to pick the page to scroll to.
     */
    private int pagePosition = 0;

    public EPOnBoardingFragment() {
        // Required empty public constructor
    }

    /**
     * Gives the selected drawable only to the dot at position and the unselected drawable to all
     * the others. A position outside 0..3 leaves every dot unselected.
     */
    private void updateIndicator(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(i == position ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ep_onboarding, container, false);
        nextBtn = rootView.findViewById(R.id.btn_next);
        finishBtn = rootView.findViewById(R.id.btn_finish);
        cancelBtn = rootView.findViewById(R.id.btn_cancel);
        nextBtn.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        indicators = new ImageView[]{rootView.findViewById(R.id.indicator_01), rootView.findViewById(R.id.indicator_02),
                rootView.findViewById(R.id.indicator_03), rootView.findViewById(R.id.indicator_04)};
        // The page listener is only attached further down, after the adapter is set, so the
        // starting page 0 gets its selected dot here.
        updateIndicator(pagePosition);

        viewPager = rootView.findViewById(R.id.onboarding_viewpager);
        viewPager.setAdapter(new OnboardingAdapter(getChildFragmentManager()));
        viewPager.setPageTransformer(false, new OnboardingPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pagePosition = position;
                updateIndicator(position);
                // Last means position 3, which is four dots minus one. There Next and Cancel hide
                // and Finish shows; swiping back from 3 to 2 brings Next and Cancel back.
                boolean last = position == indicators.length - 1;
                nextBtn.setVisibility(last ? View.GONE : View.VISIBLE);
                finishBtn.setVisibility(last ? View.VISIBLE : View.GONE);
                cancelBtn.setVisibility(last ? View.GONE : View.VISIBLE);
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v == nextBtn) {
            // Raises the shared position before asking the pager to move, and the listener then
            // writes the same value back. Next is hidden on the last page, so taps keep the
            // position within 0..3.
            pagePosition++;
            viewPager.setCurrentItem(pagePosition, true);
        } else {
            // Every click other than Next lands here, so Finish and Cancel both count as having
            // seen the intro. commit() writes the flag synchronously, before the fragment swap
            // below.
            activity.getSharedPreferences("MyPrefEP", Context.MODE_PRIVATE).edit().putBoolean("intro", true).commit();
            // Replaces whatever sits in R.id.frameLayout of the parent manager, including this
            // fragment. commitAllowingStateLoss lets it run even after state has been saved, but
            // then the change can be lost if the activity is restored.
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, new EPDoctorProfileFragment(), EPDoctorProfileFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }
}
