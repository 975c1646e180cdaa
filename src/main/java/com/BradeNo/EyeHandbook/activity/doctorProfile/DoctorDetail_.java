/*
 * Shows one doctor's profile and fills it from two chained network calls. onCreate inflates the
 * layout and runs initView, which reads the doctor id and view mode from the intent and wires the
 * click handlers. Each onResume fetches the profile through callDetailAPI when the connectivity
 * check passes, and a successful response then triggers callLocationAPI. The detail callback
 * writes workEmail, websiteUrl, blogAvailable, locationAvailable, latitude and longitude, which
 * the click handlers later read. A tap before the first response therefore sees the defaults
 * (empty strings, false) and only shows a "not available" toast.
 */
package com.BradeNo.EyeHandbook.activity.doctorProfile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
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
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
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
 * The activity is its own click listener for the back, search, home, bottom bar, location,
 * more-locations, primary-doctor and my-doctor views. onClick switches on the view id, and a view
 * whose id has no case there does nothing when tapped.
 */
public class DoctorDetail_ extends BaseActivity implements View.OnClickListener {

    /**
     * The icon views double as availability indicators: the detail callback swaps each one's
     * background between an enabled and a disabled drawable.
     */
    ImageView profileImageView, callImageView, mailImageView, locationImageView, websiteImageView, blogImageView, clinicImageView,
            editImageView, verifyImageView;
    /**
     * The paired layouts (clinicLayout/noClinicLayout, socialMediaList/noSocialMediaLayout) are
     * shown one at a time by the detail callback.
     */
    LinearLayout emailLayout, callLayout, websiteLayout, blogLayout, locationLayout, locationIconLayout,
            clinicLayout, bottomLayout, noClinicLayout, noSocialMediaLayout, myDoctorDisplayLayout, llMyDoctor;
    TextView aboutMeText, moreLocationsText, addressText, primaryDoctorText, doctorNameText, doctorProfileText,
            clinicNameText, clinicAddressText;

    RecyclerView socialMediaList, rvListLocation;
    /**
     * Holds SocialMediaModel entries. It is cleared and rebuilt on every successful detail
     * response, so repeated onResume loads do not duplicate the links.
     */
    ArrayList socialMediaModels = new ArrayList<>();

    SocialMediaListAdapter socialMediaAdapter;
    DoctorMoreLocationListAdapter locationListAdapter;

    /**
     * The contact fields start as "" so the TextUtils.isEmpty checks in the click handlers fail
     * until a response fills them. ehbgId is read from preferences, and doctorId comes from the
     * intent. Both are sent with every request.
     */
    String ehbgId, workNumber = "", workEmail = "", websiteUrl = "", pendingText = "", doctorId;
    /**
     * Set only by the detail callback and read by the blog and location click handlers. They stay
     * false if no response has arrived.
     */
    boolean blogAvailable = false, locationAvailable = false;
    ImageView closeImageView;
    /**
     * Non-zero means the doctor is viewing their own profile. It stays 0, the public view, when
     * the intent carries no "from" extra or the extras are missing.
     */
    int sourceFrom = 0;
    /**
     * Coordinates from the last response that had both values non-zero. A 0.0 from the server
     * marks the location as unavailable rather than a real point.
     */
    double longitude = 0.0, latitude = 0.0;

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout. It
     * only binds views and listeners; no data is loaded here.
     */
    private void initView() {
        ehbgId = Pref.getValue(activity, PrefKey.EHBGID, "0");
        // If getExtras() returns null, the first line throws, the catch swallows it, doctorId
        // stays null and sourceFrom stays 0. The screen then opens in public mode.
        try {
            doctorId = getIntent().getExtras().getString("doctorId");
            sourceFrom = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        profileImageView = findViewById(R.id.imageView);
        callImageView = findViewById(R.id.imageViewCall);
        mailImageView = findViewById(R.id.imageViewMail);
        locationImageView = findViewById(R.id.imageViewLocation);
        websiteImageView = findViewById(R.id.imageViewWebsite);
        blogImageView = findViewById(R.id.imageViewBlog);
        clinicImageView = findViewById(R.id.imageViewClinic);
        editImageView = findViewById(R.id.imageEdit);
        doctorNameText = findViewById(R.id.textViewDoctorName);
        doctorProfileText = findViewById(R.id.textViewDoctorProfile);
        verifyImageView = findViewById(R.id.textViewVerify);
        clinicNameText = findViewById(R.id.textViewClinicName);
        clinicAddressText = findViewById(R.id.textViewClinicAddress);
        primaryDoctorText = findViewById(R.id.textViewPrimaryDoctor);
        // Routed to onClick, as are the other listeners that pass this.
        primaryDoctorText.setOnClickListener(this);
        aboutMeText = findViewById(R.id.textViewAboutMe);
        addressText = findViewById(R.id.textViewAddress);
        moreLocationsText = findViewById(R.id.textViewMoreLocations);
        moreLocationsText.setOnClickListener(this);
        socialMediaList = findViewById(R.id.rvList);
        rvListLocation = findViewById(R.id.rvListLocation);

        myDoctorDisplayLayout = findViewById(R.id.llMyDoctorDisplay);
        myDoctorDisplayLayout.setOnClickListener(this);
        clinicLayout = findViewById(R.id.llClinic);
        noClinicLayout = findViewById(R.id.llNoClinicData);
        noSocialMediaLayout = findViewById(R.id.llNoSocialMedia);
        bottomLayout = findViewById(R.id.llBottom);
        llMyDoctor = findViewById(R.id.llMyDoctor);
        closeImageView = findViewById(R.id.imageViewClose);
        locationLayout = findViewById(R.id.llLocation);
        locationLayout.setOnClickListener(this);

        // "from" == 0 is a public view; otherwise the doctor views their own profile and may edit it
        if (sourceFrom == 0) {
            editImageView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            editImageView.setVisibility(View.VISIBLE);
            editImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The editor gets "from" as the int 0. Because onResume reloads the profile,
                    // returning from the editor refreshes the data shown here.
                    Intent intent = new Intent(activity, DoctorEditProfileActivity.class);
                    intent.putExtra("from", 0);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });

            bottomLayout.setVisibility(View.GONE);
        }

        emailLayout = findViewById(R.id.llEmail);
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // workEmail is non-empty only after a response supplied it. Type message/rfc822
                // narrows the chooser to apps that handle mail, and EXTRA_EMAIL must be a String
                // array of recipients.
                if (!TextUtils.isEmpty(workEmail)) {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{workEmail});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    emailIntent.setType("message/rfc822");
                    startActivity(Intent.createChooser(emailIntent, "Send Email"));
                } else {
                    Toast.makeText(activity, "Email not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        callLayout = findViewById(R.id.llCall);
        websiteLayout = findViewById(R.id.llWebsite);
        websiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the site inside the app's web view screen rather than an external browser.
                // Here "from" is passed as the String "0", not an int, so the receiver must read
                // it as a string.
                if (!TextUtils.isEmpty(websiteUrl)) {
                    Intent intent = new Intent(activity, WebviewSocialMediaActivity.class);
                    intent.putExtra("from", "0");
                    intent.putExtra("url", websiteUrl);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Website not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        blogLayout = findViewById(R.id.llBlog);
        blogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // blogAvailable mirrors the server's isShowBlogButton flag, not whether any posts
                // exist. The blog screen loads by doctorId.
                if (blogAvailable) {
                    Intent intent = new Intent(activity, DoctorBlogActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Blog not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        locationIconLayout = findViewById(R.id.llLocationIcon);
        locationIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same thing as the llLocation case in onClick, except that it passes the
                // "address" extra as "Located here". The coordinates are sent as doubles under
                // "lat" and "lng".
                if (locationAvailable) {
                    startActivity(new Intent(activity, MapDisplayActivity.class)
                            .putExtra("place", "Place")
                            .putExtra("address", "Located here")
                            .putExtra("lat", latitude)
                            .putExtra("lng", longitude));
                } else {
                    Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // These four views dispatch through onClick. Of their ids, only imageBack and imageHome
        // have cases there.
        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.imageSearch).setOnClickListener(this);
        findViewById(R.id.imageHome).setOnClickListener(this);
        findViewById(R.id.llBottom).setOnClickListener(this);
    }

    /**
     * Shows a progress dialog, then enqueues the Retrofit call asynchronously, so this returns at
     * once. Retrofit on Android delivers the callback on the main thread, which is why the views
     * can be changed directly inside it. A non-2xx response changes nothing but dismisses the
     * dialog; a network failure only logs.
     */
    public void callDetailAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorDetailResponse> call = ApiClient.getClientEP().getDoctorProfile4PublicView(ehbgId, doctorId);
        call.enqueue(new Callback<DoctorDetailResponse>() {
            @Override
            public void onResponse(Call<DoctorDetailResponse> call, Response<DoctorDetailResponse> response) {
                // isSuccessful is true only for HTTP 2xx codes. Everything in this block,
                // including the follow-up locations call, is skipped for other codes.
                if (response.isSuccessful()) {
                    // The degree is appended only when present. For example, name "N" with degree
                    // "MD" shows "N, MD", and name "N" with an empty degree shows just "N".
                    if (TextUtils.isEmpty(response.body().getMedicalDegree())) {
                        doctorNameText.setText(response.body().getDoctorName());
                    } else {
                        doctorNameText.setText(response.body().getDoctorName() + ", " + response.body().getMedicalDegree());
                    }
                    // Two lines are built from five fields: role, subspecialty and title separated
                    // by spaces, then degree and university joined by a bare comma. For example R,
                    // S, T, D, U gives "R S T" then "D,U".
                    doctorProfileText.setText(response.body().getRoleCategory() + " " + response.body().getSubSpecialty() + " " +
                            response.body().getPositionTitle() +
                            "\n" + response.body().getMedicalDegree() + "," + response.body().getUniversityName());

                    // Joins the non-empty parts in a fixed order with commas and no spaces. For
                    // example, city "A", empty state, country "C" and postal "P" gives "A,C,P". If
                    // all four parts are empty, the text is cleared.
                    String addressStr = "";
                    if (!TextUtils.isEmpty(response.body().getCityName())) {
                        addressStr = response.body().getCityName();
                    }
                    if (!TextUtils.isEmpty(response.body().getStateName())) {
                        addressStr = addressStr.isEmpty() ? response.body().getStateName() : addressStr + "," + response.body().getStateName();
                    }
                    if (!TextUtils.isEmpty(response.body().getCountry())) {
                        addressStr = addressStr.isEmpty() ? response.body().getCountry() : addressStr + "," + response.body().getCountry();
                    }
                    if (!TextUtils.isEmpty(response.body().getPostalCode())) {
                        addressStr = addressStr.isEmpty() ? response.body().getPostalCode() : addressStr + "," + response.body().getPostalCode();
                    }
                    addressText.setText(addressStr);

                    if (response.body().isIsMyDoctor()) {
                        llMyDoctor.setVisibility(View.GONE);
                        myDoctorDisplayLayout.setVisibility(View.GONE);
                    } else {
                        llMyDoctor.setVisibility(View.GONE);
                        myDoctorDisplayLayout.setVisibility(View.GONE);
                    }

                    // Missing about text is replaced by a fixed message so the section is never
                    // blank.
                    if (TextUtils.isEmpty(response.body().getAboutMe())) {
                        aboutMeText.setText("Not available!");
                    } else {
                        aboutMeText.setText(response.body().getAboutMe());
                    }
                    // The clinic name alone decides which layout shows. The address is written
                    // only when a name exists, so an address without a name is not displayed.
                    if (TextUtils.isEmpty(response.body().getClinicName())) {
                        noClinicLayout.setVisibility(View.VISIBLE);
                        clinicLayout.setVisibility(View.GONE);
                    } else {
                        noClinicLayout.setVisibility(View.GONE);
                        clinicLayout.setVisibility(View.VISIBLE);
                        clinicNameText.setText(response.body().getClinicName());
                        clinicAddressText.setText(response.body().getClinicAddress());
                    }
                    // The listener is attached only for verified doctors. For others the icon is
                    // hidden, so it cannot be tapped.
                    if (response.body().isIsVerified()) {
                        verifyImageView.setVisibility(View.VISIBLE);
                        verifyImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                verifiedPopup();
                            }
                        });
                    } else {
                        verifyImageView.setVisibility(View.GONE);
                    }
                    // Loads with a circular crop, using the default avatar as placeholder and on
                    // error. DiskCacheStrategy.NONE keeps Glide from writing the image to disk, so
                    // a changed photo at the same URL is not served from the disk cache. With no
                    // URL, the view keeps its previous image.
                    if (!TextUtils.isEmpty(response.body().getProfileImage())) {
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.ic_user_default)
                                .error(R.drawable.ic_user_default);
                        requestOptions.transform(new CircleTrans());
                        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(activity)
                                .load(response.body().getProfileImage())
                                .apply(requestOptions)
                                .into(profileImageView);
                    }
                    // The clinic logo uses the same placeholder and cache setting but no circular
                    // transform.
                    if (!TextUtils.isEmpty(response.body().getLogoImageURL())) {
                        RequestOptions requestOptions = new RequestOptions()
                                .placeholder(R.drawable.ic_user_default)
                                .error(R.drawable.ic_user_default)
                                .diskCacheStrategy(DiskCacheStrategy.NONE);
                        Glide.with(activity)
                                .load(response.body().getLogoImageURL())
                                .apply(requestOptions)
                                .into(clinicImageView);
                    }

                    // Visibility follows the server flag. The list filled by callLocationAPI is
                    // separate from this button, which opens DoctorLocationActivity.
                    if (response.body().isShowMoreLocationsButton()) {
                        moreLocationsText.setVisibility(View.VISIBLE);
                    } else {
                        moreLocationsText.setVisibility(View.GONE);
                    }

                    // The stored number is replaced only when the response has a value; the email
                    // and URL are cleared otherwise. The icon switches to its disabled drawable.
                    if (!TextUtils.isEmpty(response.body().getWorkNumber())) {
                        workNumber = response.body().getWorkNumber();
                        callImageView.setBackgroundResource(R.drawable.call_icon);
                    } else {
                        callImageView.setBackgroundResource(R.drawable.call_disable_icon);
                    }

                    // Unlike workNumber, the email and URL are reset to "" when absent, so a
                    // profile that lost them disables the handlers on the next load.
                    if (!TextUtils.isEmpty(response.body().getWorkEmail())) {
                        workEmail = response.body().getWorkEmail();
                        mailImageView.setBackgroundResource(R.drawable.mail_icon);
                    } else {
                        workEmail = "";
                        mailImageView.setBackgroundResource(R.drawable.mail_disable_icon);
                    }

                    if (!TextUtils.isEmpty(response.body().getWebSite())) {
                        websiteUrl = response.body().getWebSite();
                        websiteImageView.setBackgroundResource(R.drawable.website_icon);
                    } else {
                        websiteUrl = "";
                        websiteImageView.setBackgroundResource(R.drawable.website_disable_icon);
                    }

                    // Sets the flag and the icon drawable together, keeping the visible state and
                    // the click behaviour consistent.
                    if (response.body().isShowBlogButton()) {
                        blogAvailable = true;
                        blogImageView.setBackgroundResource(R.drawable.blog_icon);
                    } else {
                        blogAvailable = false;
                        blogImageView.setBackgroundResource(R.drawable.blog_disable_icon);
                    }

                    // Both coordinates must be non-zero. For example, lat 0.0 with lng 10.5 counts
                    // as unavailable. In that case the old latitude and longitude fields are left
                    // as they were, but the false flag stops them from being used.
                    if (response.body().getLAT() != 0.0 && response.body().getLONG() != 0.0) {
                        locationAvailable = true;
                        locationImageView.setBackgroundResource(R.drawable.location_icon);
                        latitude = response.body().getLAT();
                        longitude = response.body().getLONG();
                    } else {
                        locationAvailable = false;
                        locationImageView.setBackgroundResource(R.drawable.location_disable_icon);
                    }

                    // Cleared before the ten slot checks so the list reflects only this response.
                    socialMediaModels.clear();
                    // The ten server slots map to fixed titles and icons. Each entry's id is its
                    // slot number and the list follows slot order. Empty slots are skipped, so a
                    // profile with only URL3 and URL7 yields two entries with ids 3 and 7.
                    if (!TextUtils.isEmpty(response.body().getSocialProfileURL1())) {
                        SocialMediaModel socialMediaModel = new SocialMediaModel();
                        socialMediaModel.setId(1);
                        socialMediaModel.setTitle("Facebook");
                        socialMediaModel.setLink(response.body().getSocialProfileURL1());
                        socialMediaModel.setLogo(R.drawable.facebook_icon);
                        socialMediaModels.add(socialMediaModel);
                    }
                    if (!TextUtils.isEmpty(response.body().getSocialProfileURL2())) {
                        SocialMediaModel socialMediaModel = new SocialMediaModel();
                        socialMediaModel.setId(2);
                        socialMediaModel.setTitle("Twitter");
                        socialMediaModel.setLink(response.body().getSocialProfileURL2());
                        socialMediaModel.setLogo(R.drawable.twitter_logo);
                        socialMediaModels.add(socialMediaModel);
                    }
                    if (!TextUtils.isEmpty(response.body().getSocialProfileURL3())) {
                        SocialMediaModel socialMediaModel = new SocialMediaModel();
                        socialMediaModel.setId(3);
                        socialMediaModel.setTitle("LinkedIn");
                        socialMediaModel.setLink(response.body().getSocialProfileURL3());
                        socialMediaModel.setLogo(R.drawable.linkedin_icon);
                        socialMediaModels.add(socialMediaModel);
                    }
                    if (!TextUtils.isEmpty(response.body().getSocialProfileURL4())) {
                        SocialMediaModel socialMediaModel = new SocialMediaModel();
                        socialMediaModel.setId(4);
                        socialMediaModel.setTitle("Instragram");
                        socialMediaModel.setLink(response.body().getSocialProfileURL4());
                        socialMediaModel.setLogo(R.drawable.instagram_icon);
                        socialMediaModels.add(socialMediaModel);
                    }
                    if (!TextUtils.isEmpty(response.body().getSocialProfileURL5())) {
                        SocialMediaModel socialMediaModel = new SocialMediaModel();
                        socialMediaModel.setId(5);
                        socialMediaModel.setTitle("Pinterest");
                        socialMediaModel.setLink(response.body().getSocialProfileURL5());
                        socialMediaModel.setLogo(R.drawable.pintrest_icon);
                        socialMediaModels.add(socialMediaModel);
                    }

                    if (!TextUtils.isEmpty(response.body().getSocialProfileURL6())) {
                        SocialMediaModel socialMediaModel = new SocialMediaModel();
                        socialMediaModel.setId(6);
                        socialMediaModel.setTitle("Whatsapp");
                        socialMediaModel.setLink(response.body().getSocialProfileURL6());
                        socialMediaModel.setLogo(R.drawable.whatsapp_icon);
                        socialMediaModels.add(socialMediaModel);
                    }

                    if (!TextUtils.isEmpty(response.body().getSocialProfileURL7())) {
                        SocialMediaModel socialMediaModel = new SocialMediaModel();
                        socialMediaModel.setId(7);
                        socialMediaModel.setTitle("Health grades");
                        socialMediaModel.setLink(response.body().getSocialProfileURL7());
                        socialMediaModel.setLogo(R.drawable.healthgrades_icon);
                        socialMediaModels.add(socialMediaModel);
                    }

                    if (!TextUtils.isEmpty(response.body().getSocialProfileURL8())) {
                        SocialMediaModel socialMediaModel = new SocialMediaModel();
                        socialMediaModel.setId(8);
                        socialMediaModel.setTitle("Vitals");
                        socialMediaModel.setLink(response.body().getSocialProfileURL8());
                        socialMediaModel.setLogo(R.drawable.vitals_icon);
                        socialMediaModels.add(socialMediaModel);
                    }

                    if (!TextUtils.isEmpty(response.body().getSocialProfileURL9())) {
                        SocialMediaModel socialMediaModel = new SocialMediaModel();
                        socialMediaModel.setId(9);
                        socialMediaModel.setTitle("Yelp");
                        socialMediaModel.setLink(response.body().getSocialProfileURL9());
                        socialMediaModel.setLogo(R.drawable.yelp_icon);
                        socialMediaModels.add(socialMediaModel);
                    }

                    if (!TextUtils.isEmpty(response.body().getSocialProfileURL10())) {
                        SocialMediaModel socialMediaModel = new SocialMediaModel();
                        socialMediaModel.setId(10);
                        socialMediaModel.setTitle("Webmd");
                        socialMediaModel.setLink(response.body().getSocialProfileURL10());
                        socialMediaModel.setLogo(R.drawable.webmd_icon);
                        socialMediaModels.add(socialMediaModel);
                    }

                    // Uses a four-column grid, so for example five links fill one full row and one
                    // item on the next. A new adapter is created on every load instead of reusing
                    // the old one.
                    if (socialMediaModels.size() > 0) {
                        noSocialMediaLayout.setVisibility(View.GONE);
                        socialMediaList.setVisibility(View.VISIBLE);
                        socialMediaList.setLayoutManager(new GridLayoutManager(activity, 4));
                        socialMediaAdapter = new SocialMediaListAdapter(activity, activity, socialMediaModels);
                        socialMediaList.setAdapter(socialMediaAdapter);
                    } else {
                        noSocialMediaLayout.setVisibility(View.VISIBLE);
                        socialMediaList.setVisibility(View.GONE);
                    }

                    // The locations request is started only after a successful detail response, so
                    // the two requests never run in parallel from this path.
                    callLocationAPI();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DoctorDetailResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                // Only logs. The views keep whatever the previous load or the layout set.
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    /**
     * Uses the same ehbgId and doctorId as the detail call and shows its own progress dialog. On a
     * 2xx response it replaces the layout manager and adapter with the returned list. Otherwise it
     * leaves the current list in place.
     */
    public void callLocationAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<List<DoctorMoreLocationResponse>> call = ApiClient.getClientEP().getDoctorLocationsList(ehbgId, doctorId);
        call.enqueue(new Callback<List<DoctorMoreLocationResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorMoreLocationResponse>> call
                    , Response<List<DoctorMoreLocationResponse>> response) {
                if (response.isSuccessful()) {
                    rvListLocation.setLayoutManager(new LinearLayoutManager(activity));
                    locationListAdapter = new DoctorMoreLocationListAdapter(0, activity, activity, doctorId, response.body());
                    rvListLocation.setAdapter(locationListAdapter);
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<List<DoctorMoreLocationResponse>> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
            }
        });
    }

    /**
     * Calls finish after the default back handling and then applies the reverse slide animation,
     * the same pair used by the back button and the toolbar home item.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Switches on resource ids. The lint suppression above covers ids that are not
        // compile-time constants in library modules.
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            // finishAffinity closes this activity and the ones below it in the task, so back from
            // the home screen does not return here.
            case R.id.imageHome:
                startActivity(new Intent(activity, HomeActivity.class));
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                activity.finishAffinity();
                break;
            // This opens the map only after a detail response with non-zero coordinates has set
            // locationAvailable.
            case R.id.llLocation:
                if (locationAvailable) {
                    startActivity(new Intent(activity, MapDisplayActivity.class)
                            .putExtra("place", "Place")
                            .putExtra("address", "Address")
                            .putExtra("lat", latitude)
                            .putExtra("lng", longitude));
                } else {
                    Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
                }
                break;
            // Hands only doctorId to the full locations screen, which loads its own data.
            case R.id.textViewMoreLocations:
                Intent intent = new Intent(activity, DoctorLocationActivity.class);
                intent.putExtra("doctorId", doctorId);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
        }
    }

    /**
     * initView depends on the layout set just before it. Data loading happens in onResume, which
     * the lifecycle runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);
        initView();
    }

    /**
     * Handles the toolbar up button like the back button. Any other item goes to the default
     * handler.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null && item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads on every resume, including the first display and each return from the edit, blog,
     * map or web screens. When checkAndShowAlert returns false, no request is made and the screen
     * keeps its current content.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (InternetUtils.checkAndShowAlert(activity)) {
            callDetailAPI();
        }
    }

    /**
     * Builds a new untitled dialog on each tap from the verify icon. Its OK text only dismisses
     * it, and nothing is stored about it being seen.
     */
    public void verifiedPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);
        TextView okText = (TextView) dialog.findViewById(R.id.tvOk);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
