package com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP;

import androidx.fragment.app.FragmentManager;

import com.BradeNo.EyeHandbook.R;

/**
 * The four pages of the doctor profile intro (OnboardingEPActivity, EPOnBoardingFragment): what an
 * Eye Patient doctor profile offers.
 */
public class OnboardingAdapter extends com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen.OnboardingAdapter {

    private static final String[] TITLES = {"Your doctor profile", "Practice locations", "Doctor directory", "Analytics"};
    private static final String[] TEXTS = {
            "Create your Eye Patient profile so patients can find and select you as their doctor.",
            "Add the locations where you practice, with contact details and a map point.",
            "Find other doctors by name, city or near you, and link with a colleague's invite code.",
            "See how often patients view your profile."};
    private static final int[] IMAGES = {R.drawable.ep_profile, R.drawable.ep_manage_location, R.drawable.ep_doctor_directory, R.drawable.ep_analytics};

    public OnboardingAdapter(FragmentManager fm) {
        super(fm, TITLES, TEXTS, IMAGES);
    }
}
