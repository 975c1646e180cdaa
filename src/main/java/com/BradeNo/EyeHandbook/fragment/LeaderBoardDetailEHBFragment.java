/*
 * Shows a member's Eye Handbook profile. onCreate reads the registration id from the second
 * argument, and onCreateView binds the views. The profile is fetched only when the connectivity
 * check passes. getProfile opens a progress dialog, sends a DirectoryDetailRequest to the EHB
 * client, and both callbacks close the dialog. A response fills the views only if the fragment is
 * still attached and the nested data is present.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.requestModel.DirectoryDetailRequest;
import com.BradeNo.EyeHandbook.responseModel.CommonResponse;
import com.BradeNo.EyeHandbook.responseModel.DirectoryDetailListResponse;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The "Eye Handbook" tab of LeaderBoardDetailActivity: the member's Eye Handbook profile (name,
 * profession, profile, place, forum questions), fetched with getUserProfile for the registration
 * id (the second argument). The first argument, the Eye Patient id, belongs to the other tab.
 */
public class LeaderBoardDetailEHBFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stays null when the fragment was made without arguments.
     */
    private String registrationId;
    private TextView nameText, professionText, profileText, placeText, questionsText;
    private ImageView imageView;

    public LeaderBoardDetailEHBFragment() {
        // Required empty public constructor
    }

    public static LeaderBoardDetailEHBFragment newInstance(String param1, String param2) {
        LeaderBoardDetailEHBFragment fragment = new LeaderBoardDetailEHBFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            registrationId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_leaderboard_ehb_detail, container, false);
        nameText = rootView.findViewById(R.id.textViewEhbName);
        professionText = rootView.findViewById(R.id.textViewEhbProfession);
        profileText = rootView.findViewById(R.id.textViewEhbProfile);
        placeText = rootView.findViewById(R.id.textViewEhbPlace);
        questionsText = rootView.findViewById(R.id.textViewEhbQuestions);
        imageView = rootView.findViewById(R.id.imageViewEhb);
        // The profile is requested only when this returns true; otherwise the views keep the
        // layout's contents.
        if (InternetUtils.checkAndShowAlert(activity)) {
            getProfile();
        }
        return rootView;
    }

    private void getProfile() {
        progressUtils.showProgressDialog("Please wait...");
        DirectoryDetailRequest request = new DirectoryDetailRequest();
        request.setAi_UserID(registrationId);
        ApiClient.getClientEHB(activity).getUserProfile(request).enqueue(new Callback<CommonResponse<DirectoryDetailListResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<DirectoryDetailListResponse>> call, Response<CommonResponse<DirectoryDetailListResponse>> response) {
                // Dismissed first so the dialog closes on every outcome, including the early
                // return below.
                progressUtils.dismissProgressDialog();
                // The reply can arrive after the fragment has detached, and any level of the body
                // can be null; in those cases nothing is shown.
                if (!isAdded() || response.body() == null || response.body().getData() == null
                        || response.body().getData().getDirectoryDetailListData() == null) {
                    return;
                }
                DirectoryDetailListResponse.DirectoryDetailListData data = response.body().getData().getDirectoryDetailListData();
                // First name then last name, the opposite order to the directory rows.
                nameText.setText(data.getFirstName() + " " + data.getLastName());
                professionText.setText(data.getProfession());
                profileText.setText(data.getProfile());
                String place = "";
                // Non-empty parts are joined with ", ": an empty city with state "Ohio" and
                // country "USA" gives "Ohio, USA", and all empty gives "".
                for (String part : new String[]{data.getCity(), data.getState(), data.getCountry()}) {
                    if (!TextUtils.isEmpty(part)) {
                        place = place.isEmpty() ? part : place + ", " + part;
                    }
                }
                placeText.setText(place);
                // A null total counts as 0; 1 gives "1 forum question" and 3 gives "3 forum
                // questions".
                int questions = data.getTotalQuestions() == null ? 0 : data.getTotalQuestions();
                questionsText.setText(questions + (questions == 1 ? " forum question" : " forum questions"));
                // With no image URL, the image from the layout stays.
                if (!TextUtils.isEmpty(data.getProfileImage())) {
                    // The image is cropped to a circle, and the default user icon is used while
                    // loading and on error.
                    Glide.with(activity).load(data.getProfileImage())
                            .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_user_default_color).error(R.drawable.ic_user_default_color))
                            .into(imageView);
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<DirectoryDetailListResponse>> call, Throwable t) {
                // On failure only the dialog closes; the views keep the layout's contents.
                progressUtils.dismissProgressDialog();
            }
        });
    }
}
