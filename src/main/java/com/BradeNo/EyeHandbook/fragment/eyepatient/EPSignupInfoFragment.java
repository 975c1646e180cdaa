/*
 * Shows a web page in a WebView with one button whose label and action depend on the from
 * argument. newInstance stores every value in the fragment's arguments Bundle. onCreate, which
 * runs before onCreateView, copies them into fields, and the click handler reads those fields.
 * from 0 starts doctor signup through the host activity for a result; any other value sets a
 * preference flag and puts the app panel in the frame.
 */
package com.BradeNo.EyeHandbook.fragment.eyepatient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SignupDoctorActivity;
import com.BradeNo.EyeHandbook.fragment.BaseFragment;
import com.BradeNo.EyeHandbook.responseModel.EhbGIdResponse;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

/**
 * SignupInfoActivity as a fragment in the Eye Patient frame: shows the info page and goes on from
 * it. from 0 (a doctor without a profile) opens SignupDoctorActivity with the role type and
 * subspecialty list; the host activity gets its result under request code 2005. Any other from
 * (patients and guests) records that the info was seen and puts the Eye Patient app panel in its
 * place.
 */
public class EPSignupInfoFragment extends BaseFragment {

    /**
     * Bundle keys, used only between newInstance and onCreate.
     */
    private static final String ARG_ROLE_TYPE_ID = "RoleTypeID";
    private static final String ARG_SUBSPECIALTY_LIST = "SubspecialtyList";
    private static final String ARG_WEB_URL = "webUrl";
    private static final String ARG_FROM = "from";

    /**
     * Defaults for a fragment built without arguments, for example by the empty constructor. No
     * page loads and from 1 takes the Continue path.
     */
    private String roleTypeId = "";
    private EhbGIdResponse subspecialtyList;
    private String webUrl = "";
    private int from = 1;

    public EPSignupInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory rather than the constructor so the values live in the arguments Bundle,
     * which the framework keeps when it recreates the fragment. The list is stored with
     * putSerializable.
     */
    public static EPSignupInfoFragment newInstance(String roleTypeId, EhbGIdResponse subspecialtyList, String webUrl, int from) {
        EPSignupInfoFragment fragment = new EPSignupInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ROLE_TYPE_ID, roleTypeId);
        args.putSerializable(ARG_SUBSPECIALTY_LIST, subspecialtyList);
        args.putString(ARG_WEB_URL, webUrl);
        args.putInt(ARG_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key makes getString return null, which replaces the "" default. A missing
            // from reads as 0 and so selects the signup path.
            roleTypeId = getArguments().getString(ARG_ROLE_TYPE_ID);
            subspecialtyList = (EhbGIdResponse) getArguments().getSerializable(ARG_SUBSPECIALTY_LIST);
            webUrl = getArguments().getString(ARG_WEB_URL);
            from = getArguments().getInt(ARG_FROM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ep_signup_info, container, false);
        WebView webView = rootView.findViewById(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // A null or empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(webUrl)) {
            webView.loadUrl(webUrl);
        }
        Button buttonContinue = rootView.findViewById(R.id.buttonContinue);
        // The label uses the same from == 0 test as the click handler, so "Sign up" always goes
        // with the signup path.
        buttonContinue.setText(from == 0 ? "Sign up" : "Continue");
        buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (from == 0) {
                    Intent intent = new Intent(activity, SignupDoctorActivity.class);
                    intent.putExtra("RoleTypeID", roleTypeId);
                    intent.putExtra("SubspecialtyList", subspecialtyList);
                    // Started through the activity rather than the fragment, so the result reaches
                    // the host activity's onActivityResult under code 2005, not this fragment.
                    activity.startActivityForResult(intent, 2005);
                    // Applies the slide animation to the activity just started.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    // The flag is set before the replace below removes this fragment.
                    Pref.setValueboolean(activity, PrefKey.IsEPInfoUser, true);
                    // Same frame swap as the intro: it replaces this fragment and tolerates state
                    // already being saved.
                    getParentFragmentManager().beginTransaction()
                            .replace(R.id.frameLayout, new EPAppFragment(), EPAppFragment.class.getName())
                            .commitAllowingStateLoss();
                }
            }
        });
        return rootView;
    }
}
