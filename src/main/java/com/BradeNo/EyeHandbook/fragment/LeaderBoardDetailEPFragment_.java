/*
 * Shows one doctor's public profile. It reads the doctor id from the fragment arguments, binds the
 * views once the layout is inflated, and then makes two chained Retrofit calls. The profile call
 * fills in the name, qualifications, address, clinic, verification badge, images, contact icon
 * states and a grid of social links. Only after that call succeeds does the location call load the
 * doctor's locations into a vertical list. Both calls send the stored EHBGID preference and the
 * doctor id, and each shows the inherited progress dialog while it runs.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.adapter.DoctorMoreLocationListAdapter;
import com.BradeNo.EyeHandbook.adapter.SocialMediaListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DoctorDetailResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorMoreLocationResponse;
import com.BradeNo.EyeHandbook.responseModel.SocialMediaModel;
import com.BradeNo.EyeHandbook.utils.CircleTrans;
import com.BradeNo.EyeHandbook.utils.InternetUtils;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity and progressUtils fields used throughout are not declared here, so they come from
 * BaseFragment; every request and toast depends on them being set by the time initView runs.
 */
public class LeaderBoardDetailEPFragment_ extends BaseFragment implements View.OnClickListener {
    /**
     * Argument keys shared by newInstance and onCreate; the value under the first key becomes the
     * doctor id sent to both API calls.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    LinearLayout websiteLayout,blogLayout,bottomLayout,locationLayout,noSocialMediaLayout,clinicLayout,noClinicLayout;
    RecyclerView socialMediaRecycler;
    DoctorMoreLocationListAdapter locationAdapter;
    String doctorId;
    ImageView profileImage,clinicImage,callIcon,verifiedIcon,mailIcon,locationIcon,websiteIcon,blogIcon;

    TextView doctorNameText,doctorProfileText,clinicNameText,clinicAddressText,moreLocationsText,aboutMeText,addressText;
    SocialMediaListAdapter socialMediaAdapter;

    private String mParam1,mParam2;
    private View rootview;
    private RecyclerView rvListLocation;
    LinearLayout callLayout,emailLayout,locationIconLayout;
    boolean hasLoadedProfile=false;
    boolean hasLoadedLocations=false;
    /**
     * Rebuilt on each profile response: cleared, then filled with one SocialMediaModel per
     * non-empty social URL, then handed to a new grid adapter.
     */
    ArrayList socialMediaList=new ArrayList();
    /**
     * Contact values are copied from the profile response. Each one is assigned only when its
     * response field is non-empty, and the matching icon then shows its enabled drawable instead
     * of the disabled one.
     */
    String phoneNumber="";
    String email="";
    String website="";
    String blogUrl="";
    boolean hasBlog=false;
    /**
     * True only when both coordinates from the profile are non-zero. latitude and longitude are
     * written only in that case, so otherwise they keep their earlier values, which are 0 at
     * start.
     */
    boolean hasLocation=false;
    int locationIndex=0;
    double longitude=0;
    double latitude=0;


    /**
     * Must run after rootview is inflated, because every lookup goes through it. All views are
     * bound before callDetailAPI so that the callbacks can write to these fields. With no network,
     * only a toast appears and the views keep their layout defaults.
     */
    private void initView(){
        profileImage=(ImageView) rootview.findViewById(R.id.imageView);
        callIcon=(ImageView) rootview.findViewById(R.id.imageViewCall);
        mailIcon=(ImageView) rootview.findViewById(R.id.imageViewMail);
        locationIcon=(ImageView) rootview.findViewById(R.id.imageViewLocation);
        websiteIcon=(ImageView) rootview.findViewById(R.id.imageViewWebsite);
        blogIcon=(ImageView) rootview.findViewById(R.id.imageViewBlog);

        clinicImage=(ImageView) rootview.findViewById(R.id.imageViewClinic);
        doctorNameText=(TextView)rootview.findViewById(R.id.textViewDoctorName);
        doctorProfileText=(TextView)rootview.findViewById(R.id.textViewDoctorProfile);
        verifiedIcon=(ImageView) rootview.findViewById(R.id.textViewVerify);
        clinicNameText=(TextView)rootview.findViewById(R.id.textViewClinicName);
        clinicAddressText=(TextView)rootview.findViewById(R.id.textViewClinicAddress);
        aboutMeText=(TextView)rootview.findViewById(R.id.textViewAboutMe);
        addressText=(TextView)rootview.findViewById(R.id.textViewAddress);
        moreLocationsText=(TextView)rootview.findViewById(R.id.textViewMoreLocations);
        moreLocationsText.setOnClickListener(this);
        socialMediaRecycler=(RecyclerView)rootview.findViewById(R.id.rvList);
        rvListLocation=(RecyclerView)rootview.findViewById(R.id.rvListLocation);

        clinicLayout=(LinearLayout)rootview.findViewById(R.id.llClinic);
        noClinicLayout=(LinearLayout)rootview.findViewById(R.id.llNoClinicData);
        noSocialMediaLayout=(LinearLayout)rootview.findViewById(R.id.llNoSocialMedia);
        bottomLayout=(LinearLayout)rootview.findViewById(R.id.llBottom);
        locationLayout=(LinearLayout)rootview.findViewById(R.id.llLocation);
        emailLayout=(LinearLayout)rootview.findViewById(R.id.llEmail);
        callLayout=(LinearLayout)rootview.findViewById(R.id.llCall);
        websiteLayout=(LinearLayout)rootview.findViewById(R.id.llWebsite);
        blogLayout=(LinearLayout)rootview.findViewById(R.id.llBlog);
        locationIconLayout=(LinearLayout)rootview.findViewById(R.id.llLocationIcon);

        if(InternetUtils.isNetworkConnected(activity)) {
            callDetailAPI();
        }else {
            Toast.makeText(activity, activity.getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * param1 becomes doctorId in onCreate, while param2 is only stored in mParam2. Passing the
     * values as arguments lets onCreate read them back when the system recreates the fragment.
     */
    public static LeaderBoardDetailEPFragment_ newInstance(String param1, String param2) {
        LeaderBoardDetailEPFragment_ fragment = new LeaderBoardDetailEPFragment_();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Starts the chain. It shows the progress dialog and requests the public profile
     * asynchronously. On a successful HTTP response it fills the views and then calls
     * callLocationAPI; an unsuccessful response shows a toast and leaves the views as they were.
     */
    public void callDetailAPI() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEP().getDoctorProfile4PublicView(Pref.getValue(activity, PrefKey.EHBGID,"0"),doctorId).enqueue(new Callback<DoctorDetailResponse>() {
            @Override
            public void onResponse(Call<DoctorDetailResponse> call, Response<DoctorDetailResponse> response) {
                if (response.isSuccessful()) {
                    Log.e("response:", "--" + response.body().toString());

                    // The degree is appended after a comma only when present: name N with degree
                    // MD shows "N, MD", and with no degree just "N".
                    if(TextUtils.isEmpty(response.body().getMedicalDegree())){
                        doctorNameText.setText(response.body().getDoctorName());
                    }else{
                        doctorNameText.setText(response.body().getDoctorName()+", "+response.body().getMedicalDegree());
                    }

                    // Two lines: role, subspecialty and position title joined by spaces, then
                    // degree and university joined by a comma. A null field shows as blank.
                    doctorProfileText.setText(""+orEmpty(response.body().getRoleCategory())+" "+orEmpty(response.body().getSubSpecialty())+" "+orEmpty(response.body().getPositionTitle())+""+"\n" +
                            orEmpty(response.body().getMedicalDegree())+","+orEmpty(response.body().getUniversityName()));

                    // A comma goes between non-empty parts. For example, city "Austin",
                    // state "TX", country empty and postal "78701" give "Austin,TX,78701".
                    String address="";
                    if(!TextUtils.isEmpty(response.body().getCityName())){
                        address=response.body().getCityName();
                    }
                    if(!TextUtils.isEmpty(response.body().getStateName())){
                        address=address+(address.isEmpty()?"":",")+response.body().getStateName();
                    }
                    if(!TextUtils.isEmpty(response.body().getCountry())){
                        address=address+(address.isEmpty()?"":",")+response.body().getCountry();
                    }
                    if(!TextUtils.isEmpty(response.body().getPostalCode())){
                        address=address+(address.isEmpty()?"":",")+response.body().getPostalCode();
                    }

                    addressText.setText(address);

                    // An empty or null about-me value falls back to the fixed text "Not
                    // available!".
                    if(TextUtils.isEmpty(response.body().getAboutMe())){
                        aboutMeText.setText("Not available!");
                    }else{
                        aboutMeText.setText(response.body().getAboutMe());
                    }

                    // The clinic section and its empty-state layout are toggled as a pair, so
                    // exactly one of them is visible. The clinic address is shown as given, even
                    // when it is empty.
                    if(TextUtils.isEmpty(response.body().getClinicName())){
                        noClinicLayout.setVisibility(View.VISIBLE);
                        clinicLayout.setVisibility(View.GONE);
                    }else{
                        noClinicLayout.setVisibility(View.GONE);
                        clinicLayout.setVisibility(View.VISIBLE);
                        clinicNameText.setText(response.body().getClinicName());
                        clinicAddressText.setText(response.body().getClinicAddress());
                    }

                    // The click listener is attached only for verified profiles, so tapping the
                    // badge opens verifiedPopup only while the badge is visible.
                    if(response.body().isIsVerified()){
                        verifiedIcon.setVisibility(View.VISIBLE);
                        verifiedIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifiedPopup();
                            }
                        });
                    }else{
                        verifiedIcon.setVisibility(View.GONE);
                    }



                    // Images load only for non-empty URLs; otherwise the view keeps its layout
                    // image. The placeholder shows while loading and the error image on failure.
                    // DiskCacheStrategy.NONE makes Glide keep no disk copy, so each visit
                    // downloads the image again. The profile options also carry a CircleTrans
                    // transform, which the clinic logo options do not.
                    if(!TextUtils.isEmpty(response.body().getProfileImage())){
                        RequestOptions requestOptions = new RequestOptions();

                        requestOptions.placeholder(R.mipmap.eye_handbook_icon1);
                        requestOptions.error(R.mipmap.eye_handbook_icon1).transform(new CircleTrans());
                        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(activity)

                                .load(response.body().getProfileImage())
                                .apply(requestOptions)
                                .into(profileImage);
                    }
                    if(!TextUtils.isEmpty(response.body().getLogoImageURL())){
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.placeholder(R.mipmap.eye_handbook_icon1);
                        requestOptions.error(R.mipmap.eye_handbook_icon1);
                        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(activity)

                                .load(response.body().getLogoImageURL())
                                .apply(requestOptions)
                                .into(clinicImage);
                    }

                    // The more-locations text follows the server flag, not the size of the
                    // location list loaded later by callLocationAPI.
                    if(response.body().isShowMoreLocationsButton()){
                        moreLocationsText.setVisibility(View.VISIBLE);
                    }else{
                        moreLocationsText.setVisibility(View.GONE);
                    }

                    // Each contact icon switches between its enabled and disabled drawable. A
                    // value is stored only when present, so a later response with an empty field
                    // turns the icon disabled but leaves the earlier value in the field.
                    if(!TextUtils.isEmpty(response.body().getWorkNumber())){
                        phoneNumber=response.body().getWorkNumber();
                        callIcon.setBackgroundResource(R.drawable.call_icon);
                    }else{
                        callIcon.setBackgroundResource(R.drawable.call_disable_icon);
                    }
                    if(!TextUtils.isEmpty(response.body().getWorkEmail())){
                        email=response.body().getWorkEmail();
                        mailIcon.setBackgroundResource(R.drawable.mail_icon);
                    }else{
                        mailIcon.setBackgroundResource(R.drawable.mail_disable_icon);
                    }

                    if(!TextUtils.isEmpty(response.body().getWebSite())){
                        website=response.body().getWebSite();
                        websiteIcon.setBackgroundResource(R.drawable.website_icon);
                    }else{
                        websiteIcon.setBackgroundResource(R.drawable.website_disable_icon);
                    }

                    // Unlike the other contact links, no blog URL is stored here; only the hasBlog
                    // flag and the icon change.
                    if(response.body().isShowBlogButton()){
                        hasBlog=true;
                        blogIcon.setBackgroundResource(R.drawable.blog_icon);
                    }else{
                        hasBlog=false;
                        blogIcon.setBackgroundResource(R.drawable.blog_disable_icon);
                    }

                    // A zero in either coordinate counts as no location. For example, LAT 12.9
                    // with LONG 0 disables the icon and keeps the old latitude and longitude.
                    if(response.body().getLAT()!=0 && response.body().getLONG()!=0){
                        hasLocation=true;
                        locationIcon.setBackgroundResource(R.drawable.location_icon);
                        latitude=response.body().getLAT();
                        longitude=response.body().getLONG();
                    }else{
                        hasLocation=false;
                        locationIcon.setBackgroundResource(R.drawable.location_disable_icon);

                    }
                    // The list is cleared first so that a repeated response does not add
                    // duplicates. Entries keep the fixed order URL1 to URL10 with ids 1 to 10, and
                    // empty URLs are skipped, so ids can have gaps: URL1 and URL3 alone give ids 1
                    // and 3.
                    socialMediaList.clear();
                    if(!TextUtils.isEmpty(response.body().getSocialProfileURL1())){
                        SocialMediaModel model=new SocialMediaModel();
                        model.setId(1);
                        model.setTitle("Facebook");
                        model.setLink(response.body().getSocialProfileURL1());
                        model.setLogo(R.drawable.facebook_icon);
                        socialMediaList.add(model);
                    }
                    if(!TextUtils.isEmpty(response.body().getSocialProfileURL2())){
                        SocialMediaModel model=new SocialMediaModel();
                        model.setId(2);
                        model.setTitle("Twitter");
                        model.setLink(response.body().getSocialProfileURL2());
                        model.setLogo(R.drawable.twitter_logo);
                        socialMediaList.add(model);
                    }
                    if(!TextUtils.isEmpty(response.body().getSocialProfileURL3())){
                        SocialMediaModel model=new SocialMediaModel();
                        model.setId(3);
                        model.setTitle("LinkedIn");
                        model.setLink(response.body().getSocialProfileURL3());
                        model.setLogo(R.drawable.linkedin_icon);
                        socialMediaList.add(model);
                    }
                    if(!TextUtils.isEmpty(response.body().getSocialProfileURL4())){
                        SocialMediaModel model=new SocialMediaModel();
                        model.setId(4);
                        model.setTitle("Instragram");
                        model.setLink(response.body().getSocialProfileURL4());
                        model.setLogo(R.drawable.instagram_icon);
                        socialMediaList.add(model);
                    }
                    if(!TextUtils.isEmpty(response.body().getSocialProfileURL5())){
                        SocialMediaModel model=new SocialMediaModel();
                        model.setId(5);
                        model.setTitle("Pinterest");
                        model.setLink(response.body().getSocialProfileURL5());
                        model.setLogo(R.drawable.pintrest_icon);
                        socialMediaList.add(model);
                    }
                    if(!TextUtils.isEmpty(response.body().getSocialProfileURL6())){
                        SocialMediaModel model=new SocialMediaModel();
                        model.setId(6);
                        model.setTitle("Whatsapp");
                        model.setLink(response.body().getSocialProfileURL6());
                        model.setLogo(R.drawable.whatsapp_icon);
                        socialMediaList.add(model);
                    }
                    if(!TextUtils.isEmpty(response.body().getSocialProfileURL7())){
                        SocialMediaModel model=new SocialMediaModel();
                        model.setId(7);
                        model.setTitle("Health grades");
                        model.setLink(response.body().getSocialProfileURL7());
                        model.setLogo(R.drawable.healthgrades_icon);
                        socialMediaList.add(model);
                    }
                    if(!TextUtils.isEmpty(response.body().getSocialProfileURL8())){
                        SocialMediaModel model=new SocialMediaModel();
                        model.setId(8);
                        model.setTitle("Vitalss");
                        model.setLink(response.body().getSocialProfileURL8());
                        model.setLogo(R.drawable.vitals_icon);
                        socialMediaList.add(model);
                    }
                    if(!TextUtils.isEmpty(response.body().getSocialProfileURL9())){
                        SocialMediaModel model=new SocialMediaModel();
                        model.setId(9);
                        model.setTitle("Yelp");
                        model.setLink(response.body().getSocialProfileURL9());
                        model.setLogo(R.drawable.yelp_icon);
                        socialMediaList.add(model);
                    }
                    if(!TextUtils.isEmpty(response.body().getSocialProfileURL10())){
                        SocialMediaModel model=new SocialMediaModel();
                        model.setId(10);
                        model.setTitle("Webmd");
                        model.setLink(response.body().getSocialProfileURL10());
                        model.setLogo(R.drawable.webmd_icon);
                        socialMediaList.add(model);
                    }

                    // The grid has four columns, so five links fill one row of four and a second
                    // row of one. A new adapter is created on each response rather than updating
                    // the old one. With no links, the empty-state layout replaces the grid.
                    if(socialMediaList.size()>0){
                        noSocialMediaLayout.setVisibility(View.GONE);
                        socialMediaRecycler.setVisibility(View.VISIBLE);
                        socialMediaRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
                        socialMediaAdapter = new SocialMediaListAdapter(activity, activity, socialMediaList);
                        socialMediaRecycler.setAdapter(socialMediaAdapter);
                    }else{
                        noSocialMediaLayout.setVisibility(View.VISIBLE);
                        socialMediaRecycler.setVisibility(View.GONE);
                    }
                    // The location request starts only after a successful profile response. A
                    // failed or unsuccessful profile call therefore never fills the location list.
                    callLocationAPI();

                }else{
                    Toast.makeText(activity, "Unable to load profile. Please try again.", Toast.LENGTH_SHORT).show();
                }
                progressUtils.dismissProgressDialog();
            }

            // Runs for network or parsing failures, as opposed to HTTP error codes, which arrive
            // in onResponse with isSuccessful false and get the same toast there.
            @Override
            public void onFailure(Call<DoctorDetailResponse> call, Throwable t) {
                // A failed request is logged and a short message is shown. Views keep their layout
                // defaults or previous values.
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr"+t.toString());
                Toast.makeText(activity, "Unable to load profile. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns null into an empty string and anything else into its String.valueOf text, so the
     * profile line shows blanks instead of the word null. An Integer 3 becomes "3".
     */
    private static String orEmpty(Object value){
        return value==null?"":String.valueOf(value);
    }

    /**
     * Fills rvListLocation with a vertical list built from the response body as returned, using a
     * new adapter each time. An unsuccessful response only dismisses the dialog. A failure is
     * logged without a toast, and the list keeps whatever adapter it had before.
     */
    public void callLocationAPI() {
        progressUtils.showProgressDialog("Please wait...");
        ApiClient.getClientEP().getDoctorLocationsList(Pref.getValue(activity,PrefKey.EHBGID,"0"),doctorId ).enqueue(new Callback<List<DoctorMoreLocationResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorMoreLocationResponse>> call, Response<List<DoctorMoreLocationResponse>> response) {
                if (response.isSuccessful()) {
                    // The layout manager is set on every successful response, just before the
                    // adapter, so the list can lay out the new items.
                    rvListLocation.setLayoutManager(new LinearLayoutManager(activity));
                    locationAdapter = new DoctorMoreLocationListAdapter(0,activity, activity,doctorId, response.body());
                    rvListLocation.setAdapter(locationAdapter);
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorMoreLocationResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr"+t.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment receive the options-menu callbacks below, which only pass through to
        // the base class.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            doctorId=mParam1;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself. rootview must be assigned before initView, which looks up every view
        // through it.
        rootview = inflater.inflate(R.layout.fragment_leaderboard_ep_detail, container, false);
        initView();
        return rootview;
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    /**
     * Builds a fresh title-less dialog on each call, using the verify layout. Its OK text only
     * dismisses the dialog. It is opened from the badge listener that is set for verified
     * profiles.
     */
    public void verifiedPopup() {
        final Dialog dialog = new Dialog(activity);
        // The title feature must be removed before setContentView; Android rejects window feature
        // requests after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);
        TextView ok = (TextView) dialog.findViewById(R.id.tvOk);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
