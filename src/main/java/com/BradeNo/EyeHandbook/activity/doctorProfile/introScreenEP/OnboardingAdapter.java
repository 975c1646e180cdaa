package com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP;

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
 * The four pages of the doctor profile intro (OnboardingEPActivity, EPOnBoardingFragment): what an
 * Eye Patient doctor profile offers.
 */
public class OnboardingAdapter extends FragmentStatePagerAdapter {

    private static final String[] TITLES = {"Your doctor profile", "Practice locations", "Doctor directory", "Analytics"};
    private static final String[] TEXTS = {
            "Create your Eye Patient profile so patients can find and select you as their doctor.",
            "Add the locations where you practice, with contact details and a map point.",
            "Find other doctors by name, city or near you, and link with a colleague's invite code.",
            "See how often patients view your profile."};
    private static final int[] IMAGES = {R.drawable.ep_profile, R.drawable.ep_manage_location, R.drawable.ep_doctor_directory, R.drawable.ep_analytics};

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
