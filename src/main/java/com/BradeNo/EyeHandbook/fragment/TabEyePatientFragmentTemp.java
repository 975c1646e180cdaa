/*
 * Shows an Eye Patient screen by inflating a layout that holds a frame container, then replacing
 * that container's content with one of four child fragments chosen from stored flags. A logged-in
 * user gets the onboarding screen until the "intro" flag in the "MyPrefEP" preferences is true,
 * and the doctor profile screen after that. A user who is not logged in gets the app screen when
 * either IsEPInfoUser or ISLOGINWITHOUT reads true, and the signup info screen only when both read
 * false. newInstance packs two strings into the arguments, and onCreate reads them back.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.fragment.eyepatient.EPAppFragment;
import com.BradeNo.EyeHandbook.fragment.eyepatient.EPDoctorProfileFragment;
import com.BradeNo.EyeHandbook.fragment.eyepatient.EPOnBoardingFragment;
import com.BradeNo.EyeHandbook.fragment.eyepatient.EPSignupInfoFragment;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

public class TabEyePatientFragmentTemp extends BaseFragment implements View.OnClickListener {


    private boolean isTransactionSafe;

    private boolean isTransactionPending;
    private View rootview;

    private FrameLayout frameLayout;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    public TabEyePatientFragmentTemp() {
    }



    /**
     * Runs from onCreateView before the inflated layout is returned. Each branch commits through
     * the activity's support fragment manager with commitAllowingStateLoss, so the replace is
     * scheduled rather than run at once, and it is not refused if the activity has already saved
     * its state.
     */
    private void initView() {

        frameLayout = rootview.findViewById(R.id.frameLayout);

        if(Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)){
            if (getActivity()==null) {
                return;
            }
            // The intro flag defaults to false when the key was never written, so a logged-in user
            // on a fresh install lands on onboarding.
            SharedPreferences settings = getActivity().getSharedPreferences("MyPrefEP", Context.MODE_PRIVATE);
            boolean firstRunEver = settings.getBoolean("intro", false);
            if(!firstRunEver){
                Log.e("flow",": 1");
                Fragment fragment = new EPOnBoardingFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.frameLayout, fragment, EPOnBoardingFragment.class.getName());
                ft.commitAllowingStateLoss();
            }else{
                Log.e("flow",": 2");
                Fragment fragment = new EPDoctorProfileFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.frameLayout, fragment, EPDoctorProfileFragment.class.getName());
                ft.commitAllowingStateLoss();
            }


            Log.e("flow",": 2");

        }else {
            // ISLOGINWITHOUT defaults to true, so a missing key alone picks the app screen. The
            // signup branch needs IsEPInfoUser false or absent and ISLOGINWITHOUT stored as false.
            // Example: with IsEPInfoUser unset and ISLOGINWITHOUT never written, the test is false
            // || true, which selects EPAppFragment.
            if (Pref.getValueboolean(activity, PrefKey.IsEPInfoUser, false) || Pref.getValueboolean(activity, PrefKey.ISLOGINWITHOUT, true)){
                Log.e("flow",": 3");

                Fragment fragment = new EPAppFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.frameLayout, fragment, EPAppFragment.class.getName());
                ft.commitAllowingStateLoss();

            }
            else {
                Log.e("flow",": 4");

                Fragment fragment = new EPSignupInfoFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.frameLayout, fragment, EPSignupInfoFragment.class.getName());
                ft.commitAllowingStateLoss();

            }

        }

    }

    /**
     * Factory that stores the two strings under ARG_PARAM1 and ARG_PARAM2 in the arguments Bundle,
     * which the framework keeps when it recreates the fragment, so onCreate can read them back.
     */
    public static TabEyePatientFragmentTemp newInstance(String param1, String param2) {
        TabEyePatientFragmentTemp fragment = new TabEyePatientFragmentTemp();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // A failure to enable the options menu is logged and printed instead of thrown, so
        // onCreate still completes.
        try {
            setHasOptionsMenu(true);
        } catch (Exception e) {
            Log.e("Tab 2 Exception", "--" + e);
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_tab_eye_patient, container, false);
        initView();

        return rootview;
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
