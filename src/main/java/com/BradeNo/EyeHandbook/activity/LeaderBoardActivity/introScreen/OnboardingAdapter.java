/*
 * Supplies the intro pager with one fragment per page, built from three parallel arrays of title,
 * text and image resource. getItem takes the entries at a position and passes them into a new
 * PageFragment through its arguments. The fragment fills its views from those arguments when its
 * view is created.
 */
package com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.BradeNo.EyeHandbook.R;

/**
 * The leaderboard intro's pages: what the board ranks and what the Eye Patient link adds. The
 * doctor profile intros (doctorProfile.introScreen and introScreenEP) show their own pages through it.
 */
public class OnboardingAdapter extends FragmentStatePagerAdapter {

    /**
     * Default pages: TITLES, TEXTS and IMAGES are read at the same index, so all three must keep
     * the same length and order.
     */
    private static final String[] TITLES = {"EHB Leaderboard", "Your activity counts", "Eye Patient"};
    private static final String[] TEXTS = {
            "See how eye care professionals rank by their Eye Patient profiles.",
            "Forum posts, patients and profile views add up to each member's place on the board.",
            "Link your account with the Eye Patient app to appear on the leaderboard."};
    private static final int[] IMAGES = {R.drawable.ep_doctor_directory, R.drawable.ep_analytics, R.drawable.ep_profile};

    private final String[] titles;
    private final String[] texts;
    private final int[] images;

    public OnboardingAdapter(FragmentManager fm) {
        this(fm, TITLES, TEXTS, IMAGES);
    }

    /**
     * Lets subclasses supply their own pages. getCount uses the length of titles and getItem
     * indexes all three arrays, so texts and images must be at least as long as titles.
     */
    protected OnboardingAdapter(FragmentManager fm, String[] titles, String[] texts, int[] images) {
        // Only the page being shown reaches the resumed state; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.texts = texts;
        this.images = images;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(position, titles[position], texts[position], images[position]);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * One intro page; its view carries the page index as tag for OnboardingPageTransformer.
     */
    public static class PageFragment extends Fragment {

        /**
         * The values go into the arguments bundle, which the framework keeps when it recreates the
         * fragment.
         */
        static PageFragment newInstance(int position, String title, String text, int image) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putString("title", title);
            args.putString("text", text);
            args.putInt("image", image);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_onboarding_page, container, false);
            Bundle args = requireArguments();
            // The tag is the page index, boxed as an Integer.
            view.setTag(args.getInt("position"));
            ((TextView) view.findViewById(R.id.tv_feature_title)).setText(args.getString("title"));
            ((TextView) view.findViewById(R.id.tv_feature_desc)).setText(args.getString("text"));
            ((ImageView) view.findViewById(R.id.iv_bike)).setImageResource(args.getInt("image"));
            return view;
        }
    }
}
