package com.BradeNo.EyeHandbook.activity.doctorProfile.introScreen;

import androidx.fragment.app.FragmentManager;

import com.BradeNo.EyeHandbook.R;

/**
 * The six pages of the Eye Patient Premium intro (OnboardingPremiumActivity): one for each tool a
 * premium doctor page adds.
 */
public class OnboardingAdapter extends com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen.OnboardingAdapter {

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
        super(fm, TITLES, TEXTS, IMAGES);
    }
}
