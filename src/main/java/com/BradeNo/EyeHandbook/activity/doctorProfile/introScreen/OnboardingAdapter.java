package com.BradeNo.EyeHandbook.activity.doctorProfile.introScreen;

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
 * The six pages of the Eye Patient Premium intro (OnboardingPremiumActivity): one for each tool a
 * premium doctor page adds.
 */
public class OnboardingAdapter extends FragmentStatePagerAdapter {

    private static final String[] TITLES = {"About", "Location(s)", "Gallery", "Document(s)", "Patient Education", "Services"};
    private static final String[] TEXTS = {
            "Tell patients about yourself on your premium page.",
            "Show all your practice locations with directions.",
            "Share pictures of your practice.",
            "Offer your forms and documents for patients to read and download.",
            "Give patients articles, videos and documents about their eye conditions.",
            "List the services your practice provides."};
    private static final int[] IMAGES = {R.drawable.doctor_id_card, R.drawable.doctor_placeholder, R.drawable.doctor_gallery, R.drawable.doctor_contact_form, R.drawable.doctor_ebook, R.drawable.doctor_eye};

    public OnboardingAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(position, TITLES[position], TEXTS[position], IMAGES[position]);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    /**
     * One intro page; its view carries the page index as tag for OnboardingPageTransformer.
     */
    public static class PageFragment extends Fragment {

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
            view.setTag(args.getInt("position"));
            ((TextView) view.findViewById(R.id.tv_feature_title)).setText(args.getString("title"));
            ((TextView) view.findViewById(R.id.tv_feature_desc)).setText(args.getString("text"));
            ((ImageView) view.findViewById(R.id.iv_bike)).setImageResource(args.getInt("image"));
            return view;
        }
    }
}
