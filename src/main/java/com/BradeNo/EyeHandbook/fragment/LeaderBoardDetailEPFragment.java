/*
 * Shows one doctor's public profile, fetched by id, and lets the user mark the doctor as their
 * own, like the doctor, and open contact, location, blog, website and about screens. onCreateView
 * inflates the layout, and initView binds the views of both the plain and the premium sub-layout
 * before callDetailAPI runs. The response's isPremium flag then shows one sub-layout and fills it
 * through setDoctorData or setPremiumDoctorData. Those setters store contact values, flags and
 * coordinates in fields that the click listeners read later. Clicking before a response arrives
 * finds the defaults: empty strings, false flags and zero coordinates.
 */
package com.BradeNo.EyeHandbook.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.AboutTheDoctorActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorBlogActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorLocationActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.MapDisplayActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.WebviewSocialMediaActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorProfileToolsAdapter;
import com.BradeNo.EyeHandbook.adapter.SocialMediaListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DoctorDetailResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorLikeAPIResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorProfileToolsModel;
import com.BradeNo.EyeHandbook.responseModel.MyDoctorResponse;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderBoardDetailEPFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys for newInstance and onCreate. The value under ARG_PARAM1 becomes doctorId,
     * which every request and every launched doctor screen receives.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Views of the plain (non-premium) sub-layout inside rlDoctor. nonPremiumdoctorView binds them
     * and setDoctorData fills them.
     */
    ImageView profileImageView, callImageView, mailImageView, locationImageView, websiteImageView, blogImageView, verifyImageView, clinicLogoImageView, closeImageView;
    LinearLayout bottomLayout, locationLayout, callLayout, emailLayout, aboutMeLayout, noSocialMediaLayout, clinicLayout, websiteLayout, blogLayout, noClinicDataLayout, locationIconLayout;
    TextView doctorNameText, doctorProfileText, clinicNameText, clinicAddressText, addressText, moreLocationsText;

    /**
     * Raw argument strings as read in onCreate. mParam1 is also copied into doctorId.
     */
    private String mParam1;
    private String mParam2;

    /**
     * doctorId comes from the arguments. ehbgId is read from preferences in initView, defaulting
     * to "0", and is sent with the my-doctor and like requests.
     */
    String doctorId, ehbgId;
    private View rootview;

    SocialMediaListAdapter socialMediaAdapter;
    /**
     * Containers mostly of the premium sub-layout, bound in premiumdoctorView. llLocations and
     * llMyDoctor belong to the plain sub-layout.
     */
    private LinearLayout llLocations, llMyDoctor, llEmailPremium, llCallPremium,llNoClinicDataPremium,llClinicPremium,llWebsitePremium
            ,llBlogPremium,llLocationPremium,llLocationIconPremium,llLikesPremium,llMyDoctorPremium;

    /**
     * llProfileImage and llClinicLogo_ are the two panels that the left and right arrows swap.
     * Only one of them is visible after an arrow tap.
     */
    private LinearLayout llProfileImage,llClinicLogo_,llMyDoctorDisplayPremium,llLocationsPremium;
    private ImageView imageViewLeft, imageViewRight;
    private ImageView imageViewPremium,imageViewCallPremium,imageViewMailPremium,imageViewLocationPremium,imageViewWebsitePremium,imageViewBlogPremium,
            textViewVerifyPremium,imageViewClinicPremium,imageViewClosePremium,imageViewLike;
    private TextView textViewDoctorNamePremium,textViewDoctorProfilePremium,textViewClinicNamePremium,textViewClinicAddressPremium,textViewMyDoctorPremium,
            textViewAddressPremium,textViewMoreLocationsPremium,textViewFeedback,textViewMyDoctor,textViewLike;

    /**
     * Root containers of the two sub-layouts. callDetailAPI makes exactly one of them visible for
     * each successful response.
     */
    private RelativeLayout rlDoctor, rlDoctorPremium;
    private RecyclerView rvListLocation,rvListSocialMediaPremium,rvListTools;
    /**
     * Feature tiles for the premium grid. setPremiumDoctorData clears the list and adds six
     * entries each time, and the same list object is handed to the adapter.
     */
    private final ArrayList<DoctorProfileToolsModel> doctorProfileToolsModels = new ArrayList<>();

    public LeaderBoardDetailEPFragment() {
        // Required empty public constructor
    }

    /**
     * myDoctorSelected mirrors the server's my-doctor state. It is set from the detail response
     * and from each toggle response, and onClick reads it to choose between a confirmation dialog
     * and a direct toggle.
     */
    boolean unusedFlag = false, myDoctorSelected = false;
    /**
     * Holds SocialMediaModel entries rebuilt by both setters. In the premium path it becomes the
     * data of the social media grid adapter.
     */
    ArrayList socialMediaList = new ArrayList<>();
    /**
     * The contact values start empty and are assigned only when a response carries a non-empty
     * value. The email and website listeners treat an empty value as "not available".
     */
    String workNumber = "", workEmail = "", websiteUrl = "", unusedText = "";
    /**
     * Both flags are set in either branch by each setter, so they always reflect the latest
     * response that was applied.
     */
    boolean hasBlog = false, hasLocation = false;
    int unusedCount = 0;
    /**
     * Zero is the no-location state. Both values are overwritten only when a response has both
     * coordinates non-zero.
     */
    double longitude = 0, latitude = 0;

    /**
     * Text passed to the about screen and to the tools adapter. It is assigned only when the
     * response's about text is non-empty.
     */
    private String aboutDoctor = "";

    /**
     * Asks for confirmation before the my-doctor toggle. onClick opens this only while
     * myDoctorSelected is true, so Yes runs the same toggle request that would otherwise add the
     * doctor.
     */
    private void RemoveMyDoctor() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove_doctor);
        // Back press and outside taps cannot close it, so the user must pick Yes or No.
        dialog.setCancelable(false);

        TextView textViewYes = dialog.findViewById(R.id.textViewYes);

        textViewYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the request is skipped and only a toast appears. The dialog
                // still closes below.
                if (InternetUtils.isNetworkConnected(activity)) {
                    callMyDoctorAPI();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();
                }
                // Runs after either branch, so the dialog closes whether or not a request was
                // sent.
                dialog.dismiss();
            }
        });

        TextView textViewNo = dialog.findViewById(R.id.textViewNo);

        textViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Slides a view in from the left. The X offset goes from -1.0 to 0 of the parent's width and Y
     * stays at 0, over 500 ms with an accelerating curve. For a 1080 px wide parent, the view
     * starts 1080 px left of its place.
     */
    private Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Mirror of inFromLeftAnimation: the X offset runs from +1.0 parent width back to 0, so for a
     * 1080 px parent the view starts 1080 px to the right.
     */
    private Animation inFromRightAnimation() {
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Must run after rootview is inflated, since every lookup goes through rootview. Both
     * sub-layouts are bound before the request, so the callback can fill whichever one the
     * response selects.
     */
    private void initView() {

        // Falls back to "0" when no id is stored in preferences.
        ehbgId = Pref.getValue(activity, PrefKey.EHBGID, "0");
        rlDoctor = rootview.findViewById(R.id.rlDoctor);
        rlDoctorPremium = rootview.findViewById(R.id.rlDoctorPremium);
        nonPremiumdoctorView();
        premiumdoctorView();

        // With no network only a toast is shown. Neither sub-layout is filled, and nothing retries
        // the request later.
        if (InternetUtils.isNetworkConnected(activity)) {
            callDetailAPI();
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the fragment with its arguments in a Bundle so they survive recreation. param1 must
     * be the doctor id, because onCreate copies it into doctorId.
     */
    public static LeaderBoardDetailEPFragment newInstance(String param1, String param2) {
        LeaderBoardDetailEPFragment fragment = new LeaderBoardDetailEPFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the plain sub-layout and attaches its listeners. moreLocationsText, locationLayout and
     * textViewMyDoctor share this fragment's onClick, while the other rows get their own
     * listeners.
     */
    private void nonPremiumdoctorView(){
        profileImageView = rootview.findViewById(R.id.imageView);
        callImageView = rootview.findViewById(R.id.imageViewCall);
        mailImageView = rootview.findViewById(R.id.imageViewMail);
        locationImageView = rootview.findViewById(R.id.imageViewLocation);
        websiteImageView = rootview.findViewById(R.id.imageViewWebsite);
        blogImageView = rootview.findViewById(R.id.imageViewBlog);


        doctorNameText = rootview.findViewById(R.id.textViewDoctorName);
        doctorProfileText = rootview.findViewById(R.id.textViewDoctorProfile);
        verifyImageView = rootview.findViewById(R.id.textViewVerify);
        addressText = rootview.findViewById(R.id.textViewAddress);

        moreLocationsText = rootview.findViewById(R.id.textViewMoreLocations);
        moreLocationsText.setOnClickListener(this);

        rvListLocation = rootview.findViewById(R.id.rvListLocation);
        noSocialMediaLayout = rootview.findViewById(R.id.llNoSocialMedia);
        bottomLayout = rootview.findViewById(R.id.llBottom);
        closeImageView = rootview.findViewById(R.id.imageViewClose);

        locationLayout = rootview.findViewById(R.id.llLocation);
        locationLayout.setOnClickListener(this);

        llMyDoctor = rootview.findViewById(R.id.llMyDoctor);
        textViewMyDoctor = rootview.findViewById(R.id.textViewMyDoctor);
        textViewMyDoctor.setOnClickListener(this);

        clinicLogoImageView = rootview.findViewById(R.id.imageViewClinic);
        clinicLayout = rootview.findViewById(R.id.llClinic);
        noClinicDataLayout = rootview.findViewById(R.id.llNoClinicData);
        clinicNameText = rootview.findViewById(R.id.textViewClinicName);
        clinicAddressText = rootview.findViewById(R.id.textViewClinicAddress);
        llLocations = rootview.findViewById(R.id.llLocations);
        // Opens the locations list for this doctor with the int extra "from" = 1. These are the
        // same extras the more-locations case in onClick sends.
        llLocations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(activity, DoctorLocationActivity.class);
                mIntent.putExtra("doctorId", doctorId);
                mIntent.putExtra("from", 1);
                startActivity(mIntent);
                // Called right after startActivity so the slide animations replace the default
                // transition for this launch.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        emailLayout = rootview.findViewById(R.id.llEmail);
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // workEmail stays empty until a response supplies one, so a tap before the profile
                // loads shows the toast.
                if (!TextUtils.isEmpty(workEmail)) {
                    // ACTION_SEND with the message/rfc822 type, shown through a chooser, offers
                    // email apps. The address goes in as a one-element recipient array, with an
                    // empty subject and body.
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
        callLayout = rootview.findViewById(R.id.llCall);
        websiteLayout = rootview.findViewById(R.id.llWebsite);
        // Opens the site inside the app's web view screen. Here "from" is the string "0", unlike
        // the int 1 sent by the location rows.
        websiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(websiteUrl)) {
                    Intent i = new Intent(activity, WebviewSocialMediaActivity.class);
                    i.putExtra("from", "0");
                    i.putExtra("url", websiteUrl);
                    activity.startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else{
                    Toast.makeText(activity, "Website not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        blogLayout = rootview.findViewById(R.id.llBlog);
        blogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasBlog follows the response's show-blog flag, not any blog content held here.
                if (hasBlog) {
                    Intent mIntent = new Intent(activity, DoctorBlogActivity.class);
                    mIntent.putExtra("doctorId", doctorId);
                    startActivity(mIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else{
                    Toast.makeText(activity, "Blog not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        locationIconLayout = rootview.findViewById(R.id.llLocationIcon);
        locationIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasLocation is true only when both coordinates were non-zero. The map screen
                // gets fixed labels and the stored coordinates as double extras.
                if(hasLocation) {
                    startActivity(new Intent(activity, MapDisplayActivity.class)
                            .putExtra("place", "Place")
                            .putExtra("address", "Located here")
                            .putExtra("lat", latitude).putExtra("lng", longitude));
                }
                else{
                    Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The about row reads the name from the text view at tap time, so it includes the ",
        // degree" suffix when setDoctorData added one.
        aboutMeLayout = rootview.findViewById(R.id.llAboutMe);
        aboutMeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(activity, AboutTheDoctorActivity.class);
                mIntent.putExtra("doctorName", doctorNameText.getText().toString());
                mIntent.putExtra("about", aboutDoctor);
                startActivity(mIntent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * Slides a view out to the left: the X offset goes from 0 to -1.0 parent width, taking 500 ms
     * with an accelerating curve.
     */
    private Animation outToLeftAnimation() {
        Animation outToLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outToLeft.setDuration(500);
        outToLeft.setInterpolator(new AccelerateInterpolator());
        return outToLeft;
    }

    /**
     * Slides a view out to the right, from 0 to +1.0 parent width, over the same 500 ms
     * accelerating curve as the other three animations.
     */
    private Animation outToRightAnimation() {
        Animation outToRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                +1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outToRight.setDuration(500);
        outToRight.setInterpolator(new AccelerateInterpolator());
        return outToRight;
    }

    /**
     * Binds the premium sub-layout and its listeners: the star icon, the image arrows, contact
     * rows, likes and the two grids. The grids get their layout managers and adapters later, in
     * setPremiumDoctorData.
     */
    private void premiumdoctorView() {
        ImageView imageViewPremiumIcon = rootview.findViewById(R.id.imageViewPremiumIcon);
        imageViewPremiumIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starPopup();
            }
        });
        llProfileImage = rootview.findViewById(R.id.llProfileImage);
        llClinicLogo_ = rootview.findViewById(R.id.llClinicLogo_);
        imageViewRight = rootview.findViewById(R.id.imageViewRight);
        // Right arrow: shows the clinic logo panel in place of the profile panel. The profile
        // slides out to the left while the logo slides in from the right.
        imageViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llProfileImage.setVisibility(View.GONE);
                llClinicLogo_.setVisibility(View.VISIBLE);
                llProfileImage.startAnimation(outToLeftAnimation());
                llClinicLogo_.startAnimation(inFromRightAnimation());
            }
        });
        imageViewLeft = rootview.findViewById(R.id.imageViewLeft);
        // Left arrow: the reverse swap. The profile slides back in from the left while the logo
        // slides out to the right.
        imageViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llProfileImage.setVisibility(View.VISIBLE);
                llClinicLogo_.setVisibility(View.GONE);
                llProfileImage.startAnimation(inFromLeftAnimation());
                llClinicLogo_.startAnimation(outToRightAnimation());

            }
        });
        imageViewPremium = rootview.findViewById(R.id.imageViewPremium);
        imageViewCallPremium = rootview.findViewById(R.id.imageViewCallPremium);
        imageViewMailPremium = rootview.findViewById(R.id.imageViewMailPremium);
        imageViewLocationPremium = rootview.findViewById(R.id.imageViewLocationPremium);
        imageViewWebsitePremium = rootview.findViewById(R.id.imageViewWebsitePremium);
        imageViewBlogPremium = rootview.findViewById(R.id.imageViewBlogPremium);
        imageViewClinicPremium = rootview.findViewById(R.id.imageViewClinicPremium);

        textViewDoctorNamePremium = rootview.findViewById(R.id.textViewDoctorNamePremium);
        textViewDoctorProfilePremium = rootview.findViewById(R.id.textViewDoctorProfilePremium);
        textViewVerifyPremium = rootview.findViewById(R.id.textViewVerifyPremium);
        textViewClinicNamePremium = rootview.findViewById(R.id.textViewClinicNamePremium);
        textViewClinicAddressPremium = rootview.findViewById(R.id.textViewClinicAddressPremium);
        textViewMyDoctorPremium = rootview.findViewById(R.id.textViewMyDoctorPremium);
        // The premium my-doctor button, the premium more-locations text and
        // llMyDoctorDisplayPremium all route through this fragment's onClick.
        textViewMyDoctorPremium.setOnClickListener(this);
        textViewAddressPremium = rootview.findViewById(R.id.textViewAddressPremium);
        textViewMoreLocationsPremium = rootview.findViewById(R.id.textViewMoreLocationsPremium);
        textViewMoreLocationsPremium.setOnClickListener(this);
        llMyDoctorDisplayPremium = rootview.findViewById(R.id.llMyDoctorDisplayPremium);
        llMyDoctorDisplayPremium.setOnClickListener(this);

        llClinicPremium = rootview.findViewById(R.id.llClinicPremium);
        llNoClinicDataPremium = rootview.findViewById(R.id.llNoClinicDataPremium);
        imageViewClosePremium = rootview.findViewById(R.id.imageViewClosePremium);
        textViewFeedback = rootview.findViewById(R.id.textViewFeedbackPremium);
        textViewLike = rootview.findViewById(R.id.textViewLike);
        imageViewLike = rootview.findViewById(R.id.imageViewLike);
        llMyDoctorPremium = rootview.findViewById(R.id.llMyDoctorPremium);
        llLocationPremium = rootview.findViewById(R.id.llLocationPremium);
        // Same launch as llLocations in the plain sub-layout: doctorId plus the int extra "from" =
        // 1.
        llLocationPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(activity, DoctorLocationActivity.class);
                mIntent.putExtra("doctorId", doctorId);
                mIntent.putExtra("from", 1);
                startActivity(mIntent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        llEmailPremium = rootview.findViewById(R.id.llEmailPremium);
        // Same behaviour as the plain email row. Both read the shared workEmail field, which
        // either setter may have filled.
        llEmailPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        llCallPremium = rootview.findViewById(R.id.llCallPremium);
        llWebsitePremium = rootview.findViewById(R.id.llWebsitePremium);
        // Reads the shared websiteUrl. When it is empty, only the toast appears and no screen
        // opens.
        llWebsitePremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(websiteUrl)) {
                    Intent i = new Intent(activity, WebviewSocialMediaActivity.class);
                    i.putExtra("from", "0");
                    i.putExtra("url", websiteUrl);
                    activity.startActivity(i);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else{
                    Toast.makeText(activity, "Website not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llBlogPremium = rootview.findViewById(R.id.llBlogPremium);
        llBlogPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasBlog) {
                    Intent mIntent = new Intent(activity, DoctorBlogActivity.class);
                    mIntent.putExtra("doctorId", doctorId);
                    startActivity(mIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else{
                    Toast.makeText(activity, "Blog not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llLocationIconPremium = rootview.findViewById(R.id.llLocationIconPremium);
        // Uses the same hasLocation, latitude and longitude fields as the plain location icon, so
        // both rows act on the latest response.
        llLocationIconPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hasLocation) {
                    startActivity(new Intent(activity, MapDisplayActivity.class)
                            .putExtra("place", "Place")
                            .putExtra("address", "Located here")
                            .putExtra("lat", latitude).putExtra("lng", longitude));
                }
                else{
                    Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        llLikesPremium = rootview.findViewById(R.id.llLikesPremium);
        // Sends the like request directly, with no network check and no confirmation. The
        // response's liked state and count replace what is shown.
        llLikesPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMyDoctorLikeAPI();
            }
        });

        rvListSocialMediaPremium = rootview.findViewById(R.id.rvListSocialMediaPremium);
        rvListTools = rootview.findViewById(R.id.rvListTools);
    }

    /**
     * Fills the plain sub-layout from a non-premium response. For example, name "N" with degree
     * "D" shows "N, D", and an empty degree shows "N" alone.
     */
    private void setDoctorData(DoctorDetailResponse response) {
        if (TextUtils.isEmpty(response.getMedicalDegree())) {
            doctorNameText.setText(response.getDoctorName());
        } else {
            doctorNameText.setText(response.getDoctorName() + ", " + response.getMedicalDegree());
        }

        // The pieces are joined with spaces, then a newline and a comma before the clinic address.
        // For example, role "A", sub-specialty "B", title "C" and address "D" give "A B C" on one
        // line and ",D" on the next. Empty parts still leave their separators; a null part shows
        // as blank.
        doctorProfileText.setText(
                orEmpty(response.getRoleCategory()) + " " + orEmpty(response.getSubSpecialty()) + " " + orEmpty(response.getPositionTitle()) + "\n," + orEmpty(response.getClinicAddress())
        );

        // Parts are joined with bare commas and empty parts are skipped. For example, state "S" and
        // country "C" give "S,C"; with all four parts it reads "City,S,C,Zip".
        String address = "";
        if (!TextUtils.isEmpty(response.getCityName())) {
            address = response.getCityName();
        }
        if (!TextUtils.isEmpty(response.getStateName())) {
            address = address + (address.isEmpty() ? "" : ",") + response.getStateName();
        }
        if (!TextUtils.isEmpty(response.getCountry())) {
            address = address + (address.isEmpty() ? "" : ",") + response.getCountry();
        }
        if (!TextUtils.isEmpty(response.getPostalCode())) {
            address = address + (address.isEmpty() ? "" : ",") + response.getPostalCode();
        }

        addressText.setText(address);

        // Both branches make llMyDoctor visible; only the button's background, label and text
        // colour depend on the flag.
        if (response.isIsMyDoctor()) {
            llMyDoctor.setVisibility(View.VISIBLE);
            textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_my_doctor_sel);
            textViewMyDoctor.setText("My Doctor");
            textViewMyDoctor.setTextColor(getResources().getColor(R.color.white));
        } else {
            llMyDoctor.setVisibility(View.VISIBLE);
            textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_my_doctor);
            textViewMyDoctor.setText("Select Doctor");
            textViewMyDoctor.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // An empty about text hides the row. aboutDoctor then keeps whatever value it held before.
        if (TextUtils.isEmpty(response.getAboutMe())) {
            aboutMeLayout.setVisibility(View.GONE);
        } else {
            aboutMeLayout.setVisibility(View.VISIBLE);
            aboutDoctor = response.getAboutMe();
        }

        // An empty clinic name swaps in the no-clinic placeholder. Otherwise the clinic name and
        // address are shown.
        if (TextUtils.isEmpty(response.getClinicName())) {
            noClinicDataLayout.setVisibility(View.VISIBLE);
            clinicLayout.setVisibility(View.GONE);
        } else {
            noClinicDataLayout.setVisibility(View.GONE);
            clinicLayout.setVisibility(View.VISIBLE);
            clinicNameText.setText(response.getClinicName());
            clinicAddressText.setText(response.getClinicAddress());

        }

        // Only verified profiles show the badge, and only then does tapping the profile image open
        // the verified dialog.
        if (response.isIsVerified()) {
            verifyImageView.setVisibility(View.VISIBLE);
            profileImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verifiedPopup();
                }
            });
        } else {
            verifyImageView.setVisibility(View.GONE);
        }

        // Loads the photo cropped to a circle, with the default person image as placeholder and on
        // error. Disk caching is off, so each load fetches the image again. An empty URL leaves
        // the image view unchanged.
        if (!TextUtils.isEmpty(response.getProfileImage())) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person)
                    .transform(new CircleTrans())
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(activity)
                    .load(response.getProfileImage())
                    .apply(requestOptions)
                    .into(profileImageView);
        }


        // This check runs after the clinic-name check, so the logo URL decides the final
        // visibility of clinicLayout. A clinic name with no logo URL leaves both clinicLayout and
        // noClinicDataLayout hidden.
        if (!TextUtils.isEmpty(response.getLogoImageURL())) {

            clinicLayout.setVisibility(View.VISIBLE);

            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(activity)
                    .load(response.getLogoImageURL())
                    .apply(requestOptions)
                    .into(clinicLogoImageView);
        } else {
            clinicLayout.setVisibility(View.GONE);
        }

        if (response.isShowMoreLocationsButton()) {
            moreLocationsText.setVisibility(View.VISIBLE);
        } else {
            moreLocationsText.setVisibility(View.GONE);
        }

        // Each contact value switches its icon between the active and disabled drawable. The
        // stored field changes only in the non-empty branch.
        if (!TextUtils.isEmpty(response.getWorkNumber())) {
            workNumber = response.getWorkNumber();
            callImageView.setBackgroundResource(R.drawable.call_icon_premium);
        } else {
            callImageView.setBackgroundResource(R.drawable.call_disable_icon);
        }

        if (!TextUtils.isEmpty(response.getWorkEmail())) {
            workEmail = response.getWorkEmail();
            mailImageView.setBackgroundResource(R.drawable.mail_icon_premium);
        } else {
            mailImageView.setBackgroundResource(R.drawable.mail_disable_icon);
        }

        if (!TextUtils.isEmpty(response.getWebSite())) {
            websiteUrl = response.getWebSite();
            websiteImageView.setBackgroundResource(R.drawable.website_icon_premium);
        } else {
            websiteImageView.setBackgroundResource(R.drawable.website_disable_icon);
        }

        if (response.isShowBlogButton()) {
            hasBlog = true;
            blogImageView.setBackgroundResource(R.drawable.blog_icon);
        } else {
            hasBlog = false;
            blogImageView.setBackgroundResource(R.drawable.blog_disable_icon);
        }

        // Both coordinates must be non-zero. For example, latitude 0.0 with longitude 10.5 counts
        // as no location, the disabled icon is shown, and the stored coordinates are left as they
        // were.
        if (response.getLAT() != 0.0 && response.getLONG() != 0.0) {
            hasLocation = true;
            locationImageView.setBackgroundResource(R.drawable.location_icon_premium);
            latitude = response.getLAT();
            longitude = response.getLONG();
        } else {
            hasLocation = false;
            locationImageView.setBackgroundResource(R.drawable.location_disable_icon);
        }

        // Rebuilt from the ten profile URL slots in slot order, skipping empty ones. The ids can
        // therefore have gaps: URLs only in slots 2 and 5 give two entries with ids 2 and 5.
        socialMediaList.clear();

        if (!TextUtils.isEmpty(response.getSocialProfileURL1())) {
            SocialMediaModel model = new SocialMediaModel();
            model.setId(1);
            model.setTitle("Facebook");
            model.setLink(response.getSocialProfileURL1());
            model.setLogo(R.drawable.facebook_icon);
            socialMediaList.add(model);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL2())) {
            SocialMediaModel model = new SocialMediaModel();
            model.setId(2);
            model.setTitle("Twitter");
            model.setLink(response.getSocialProfileURL2());
            model.setLogo(R.drawable.twitter_logo);
            socialMediaList.add(model);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL3())) {
            SocialMediaModel model = new SocialMediaModel();
            model.setId(3);
            model.setTitle("LinkedIn");
            model.setLink(response.getSocialProfileURL3());
            model.setLogo(R.drawable.linkedin_icon);
            socialMediaList.add(model);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL4())) {
            SocialMediaModel model = new SocialMediaModel();
            model.setId(4);
            model.setTitle("Instragram");
            model.setLink(response.getSocialProfileURL4());
            model.setLogo(R.drawable.instagram_icon);
            socialMediaList.add(model);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL5())) {
            SocialMediaModel model = new SocialMediaModel();
            model.setId(5);
            model.setTitle("Pinterest");
            model.setLink(response.getSocialProfileURL5());
            model.setLogo(R.drawable.pintrest_icon);
            socialMediaList.add(model);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL6())) {
            SocialMediaModel model = new SocialMediaModel();
            model.setId(6);
            model.setTitle("Whatsapp");
            model.setLink(response.getSocialProfileURL6());
            model.setLogo(R.drawable.whatsapp_icon);
            socialMediaList.add(model);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL7())) {
            SocialMediaModel model = new SocialMediaModel();
            model.setId(7);
            model.setTitle("Health grades");
            model.setLink(response.getSocialProfileURL7());
            model.setLogo(R.drawable.healthgrades_icon);
            socialMediaList.add(model);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL8())) {
            SocialMediaModel model = new SocialMediaModel();
            model.setId(8);
            model.setTitle("Vitalss");
            model.setLink(response.getSocialProfileURL8());
            model.setLogo(R.drawable.vitals_icon);
            socialMediaList.add(model);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL9())) {
            SocialMediaModel model = new SocialMediaModel();
            model.setId(9);
            model.setTitle("Yelp");
            model.setLink(response.getSocialProfileURL9());
            model.setLogo(R.drawable.yelp_icon);
            socialMediaList.add(model);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL10())) {
            SocialMediaModel model = new SocialMediaModel();
            model.setId(10);
            model.setTitle("Webmd");
            model.setLink(response.getSocialProfileURL10());
            model.setLogo(R.drawable.webmd_icon);
            socialMediaList.add(model);
        }
    }

    /**
     * Fills the premium sub-layout. callDetailAPI calls it only when the response is premium, and
     * it also builds the tools grid, the social grid and the feedback link.
     */
    @SuppressLint("SetTextI18n")
    private void setPremiumDoctorData(DoctorDetailResponse response) {
        if (TextUtils.isEmpty(response.getMedicalDegree())) {
            textViewDoctorNamePremium.setText(response.getDoctorName());
        } else {
            textViewDoctorNamePremium.setText(response.getDoctorName() + ", " + response.getMedicalDegree());
        }
        textViewDoctorProfilePremium.setText(
                orEmpty(response.getRoleCategory()) + " " + orEmpty(response.getSubSpecialty()) + " " + orEmpty(response.getPositionTitle()) + "\n," + orEmpty(response.getClinicAddress())
        );

        String address = "";
        if (!TextUtils.isEmpty(response.getCityName())) {
            address = response.getCityName();
        }
        if (!TextUtils.isEmpty(response.getStateName())) {
            address = address + (address.isEmpty() ? "" : ",") + response.getStateName();
        }
        if (!TextUtils.isEmpty(response.getCountry())) {
            address = address + (address.isEmpty() ? "" : ",") + response.getCountry();
        }
        if (!TextUtils.isEmpty(response.getPostalCode())) {
            address = address + (address.isEmpty() ? "" : ",") + response.getPostalCode();
        }

        textViewAddressPremium.setText(address);

        // The count arrives as a string. "0" hides the likes row, "1" gives "1 Like", and any
        // other value, such as "12", gives "12 Likes". The heart icon follows the response's liked
        // flag.
        if (!response.getLikesCount().equals("0")) {
            llLikesPremium.setVisibility(View.VISIBLE);
            if (response.getLikesCount().equals("1")) {
                textViewLike.setText(response.getLikesCount() + " Like");
            } else {
                textViewLike.setText(response.getLikesCount() + " Likes");
            }
            if (response.isLiked()) {
                imageViewLike.setImageResource(R.drawable.doctor_like_sel);
            } else {
                imageViewLike.setImageResource(R.drawable.doctor_like);
            }
        } else {
            llLikesPremium.setVisibility(View.GONE);
        }

        // Both branches show llMyDoctorPremium and hide llMyDoctorDisplayPremium; only the button
        // styling and label change.
        if (response.isIsMyDoctor()) {
            llMyDoctorPremium.setVisibility(View.VISIBLE);
            llMyDoctorDisplayPremium.setVisibility(View.GONE);
            textViewMyDoctorPremium.setBackgroundResource(R.drawable.button_bg_my_doctor_sel);
            textViewMyDoctorPremium.setText("My Doctor");
            textViewMyDoctorPremium.setTextColor(getResources().getColor(R.color.white));
        } else {
            llMyDoctorPremium.setVisibility(View.VISIBLE);
            llMyDoctorDisplayPremium.setVisibility(View.GONE);
            textViewMyDoctorPremium.setBackgroundResource(R.drawable.button_bg_dr_feedback);
            textViewMyDoctorPremium.setText("Select Doctor");
            textViewMyDoctorPremium.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        if (TextUtils.isEmpty(response.getClinicName())) {
            llNoClinicDataPremium.setVisibility(View.VISIBLE);
            llClinicPremium.setVisibility(View.GONE);
        } else {
            llNoClinicDataPremium.setVisibility(View.GONE);
            llClinicPremium.setVisibility(View.VISIBLE);
            textViewClinicNamePremium.setText(response.getClinicName());
            textViewClinicAddressPremium.setText(response.getClinicAddress());
        }

        // The verified badge and the tap-to-open verified dialog are attached to the premium
        // photo, mirroring the plain sub-layout.
        if (response.isIsVerified()) {
            textViewVerifyPremium.setVisibility(View.VISIBLE);
            imageViewPremium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verifiedPopup();
                }
            });
        } else {
            textViewVerifyPremium.setVisibility(View.GONE);
        }

        // Passed unchanged to the tools adapter, even when it is empty.
        String profileUrl = "";
        profileUrl = response.getProfileImage();

        //all feature
        doctorProfileToolsModels.clear();

        // Exactly six tiles are always added, in the fixed order ids 1 to 6; the display flag only
        // marks each one. With three columns below, they fill two rows of three.
        DoctorProfileToolsModel model;

        model = new DoctorProfileToolsModel();
        model.setId(1); //1- about
        model.setTitle("About");
        model.setIcon(R.drawable.doctor_id_card);
        // aboutDoctor is set here before the adapter is built, so the About tile receives the
        // current about text.
        if (!TextUtils.isEmpty(response.getAboutMe())) {
            aboutDoctor = response.getAboutMe();
            model.setDisplay(true);
        } else {
            model.setDisplay(false);
        }
        doctorProfileToolsModels.add(model);

        model = new DoctorProfileToolsModel();
        model.setId(2); //2- location(s)
        model.setTitle("Locations(s)");
        model.setIcon(R.drawable.doctor_placeholder);
        model.setDisplay(response.isShowMoreLocationsButton());
        doctorProfileToolsModels.add(model);

        model = new DoctorProfileToolsModel();
        model.setId(3); //3- Gallery
        model.setTitle("Gallery");
        model.setIcon(R.drawable.doctor_gallery);
        model.setDisplay(response.getGalleryCount() > 0);
        doctorProfileToolsModels.add(model);

        model = new DoctorProfileToolsModel();
        model.setId(4); //4- Forms
        model.setTitle("Document(s)");
        model.setIcon(R.drawable.doctor_contact_form);
        model.setDisplay(response.getFormsCount() > 0);
        doctorProfileToolsModels.add(model);

        model = new DoctorProfileToolsModel();
        model.setId(5); //5- Patient education
        model.setTitle("Patient Education");
        model.setIcon(R.drawable.doctor_ebook);
        model.setDisplay(response.getPatientEducationCount() > 0);
        doctorProfileToolsModels.add(model);

        model = new DoctorProfileToolsModel();
        model.setId(6); //6- Practice Services
        model.setTitle("Services");
        model.setIcon(R.drawable.doctor_eye);
        model.setDisplay(response.getPracticeServicesCount() > 0);
        doctorProfileToolsModels.add(model);

        rvListTools.setLayoutManager(new GridLayoutManager(activity, 3));
        // Created after the name text and aboutDoctor are set, so the adapter gets the final name
        // (with any degree suffix), the photo URL and the about text of this response.
        DoctorProfileToolsAdapter toolsAdapter = new DoctorProfileToolsAdapter(activity, activity, textViewDoctorNamePremium.getText().toString(),
                profileUrl, doctorId, aboutDoctor, doctorProfileToolsModels);
        rvListTools.setAdapter(toolsAdapter);

        // Loads the premium photo with the same circular crop, placeholder and no-disk-cache
        // options as the plain photo.
        if (!TextUtils.isEmpty(response.getProfileImage())) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person)
                    .transform(new CircleTrans())
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(activity)
                    .load(response.getProfileImage())
                    .apply(requestOptions)
                    .into(imageViewPremium);
        }


        // Shows the logo panel only with a non-empty logo URL on a premium response. It overrides
        // the clinic visibility set from the clinic name above.
        if (!TextUtils.isEmpty(response.getLogoImageURL()) && response.isPremium()) {
            llClinicPremium.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(activity)
                    .load(response.getLogoImageURL())
                    .apply(requestOptions)
                    .into(imageViewClinicPremium);
        } else {
            llClinicPremium.setVisibility(View.GONE);
        }

        // The more-locations text follows the same server flag that sets the Locations tile's
        // display flag.
        if (response.isShowMoreLocationsButton()) {
            textViewMoreLocationsPremium.setVisibility(View.VISIBLE);
        } else {
            textViewMoreLocationsPremium.setVisibility(View.GONE);
        }

        // The premium contact icons update the same shared contact fields as the plain ones, so
        // the email and website rows of either sub-layout use the latest values.
        if (!TextUtils.isEmpty(response.getWorkNumber())) {
            workNumber = response.getWorkNumber();
            imageViewCallPremium.setBackgroundResource(R.drawable.call_icon_premium);
        } else {
            imageViewCallPremium.setBackgroundResource(R.drawable.call_disable_icon);
        }

        if (!TextUtils.isEmpty(response.getWorkEmail())) {
            workEmail = response.getWorkEmail();
            imageViewMailPremium.setBackgroundResource(R.drawable.mail_icon_premium);
        } else {
            imageViewMailPremium.setBackgroundResource(R.drawable.mail_disable_icon);
        }

        if (!TextUtils.isEmpty(response.getWebSite())) {
            websiteUrl = response.getWebSite();
            imageViewWebsitePremium.setBackgroundResource(R.drawable.website_icon_premium);
        } else {
            imageViewWebsitePremium.setBackgroundResource(R.drawable.website_disable_icon);
        }

        if (response.isShowBlogButton()) {
            hasBlog = true;
            imageViewBlogPremium.setBackgroundResource(R.drawable.blog_icon);
        } else {
            hasBlog = false;
            imageViewBlogPremium.setBackgroundResource(R.drawable.blog_disable_icon);
        }

        // The same rule as the plain sub-layout: a zero on either coordinate marks the location as
        // unavailable.
        if (response.getLAT() != 0.0 && response.getLONG() != 0.0) {
            hasLocation = true;
            imageViewLocationPremium.setBackgroundResource(R.drawable.location_icon_premium);
            latitude = response.getLAT();
            longitude = response.getLONG();
        } else {
            hasLocation = false;
            imageViewLocationPremium.setBackgroundResource(R.drawable.location_disable_icon);
        }

        // The second build of the social list, with identical slot order and skip rules. Here the
        // result feeds rvListSocialMediaPremium below.
        socialMediaList.clear();

        if (!TextUtils.isEmpty(response.getSocialProfileURL1())) {
            SocialMediaModel model1 = new SocialMediaModel();
            model1.setId(1);
            model1.setTitle("Facebook");
            model1.setLink(response.getSocialProfileURL1());
            model1.setLogo(R.drawable.facebook_icon);
            socialMediaList.add(model1);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL2())) {
            SocialMediaModel model1 = new SocialMediaModel();
            model1.setId(2);
            model1.setTitle("Twitter");
            model1.setLink(response.getSocialProfileURL2());
            model1.setLogo(R.drawable.twitter_logo);
            socialMediaList.add(model1);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL3())) {
            SocialMediaModel model1 = new SocialMediaModel();
            model1.setId(3);
            model1.setTitle("LinkedIn");
            model1.setLink(response.getSocialProfileURL3());
            model1.setLogo(R.drawable.linkedin_icon);
            socialMediaList.add(model1);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL4())) {
            SocialMediaModel model1 = new SocialMediaModel();
            model1.setId(4);
            model1.setTitle("Instragram");
            model1.setLink(response.getSocialProfileURL4());
            model1.setLogo(R.drawable.instagram_icon);
            socialMediaList.add(model1);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL5())) {
            SocialMediaModel model1 = new SocialMediaModel();
            model1.setId(5);
            model1.setTitle("Pinterest");
            model1.setLink(response.getSocialProfileURL5());
            model1.setLogo(R.drawable.pintrest_icon);
            socialMediaList.add(model1);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL6())) {
            SocialMediaModel model1 = new SocialMediaModel();
            model1.setId(6);
            model1.setTitle("Whatsapp");
            model1.setLink(response.getSocialProfileURL6());
            model1.setLogo(R.drawable.whatsapp_icon);
            socialMediaList.add(model1);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL7())) {
            SocialMediaModel model1 = new SocialMediaModel();
            model1.setId(7);
            model1.setTitle("Health grades");
            model1.setLink(response.getSocialProfileURL7());
            model1.setLogo(R.drawable.healthgrades_icon);
            socialMediaList.add(model1);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL8())) {
            SocialMediaModel model1 = new SocialMediaModel();
            model1.setId(8);
            model1.setTitle("Vitalss");
            model1.setLink(response.getSocialProfileURL8());
            model1.setLogo(R.drawable.vitals_icon);
            socialMediaList.add(model1);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL9())) {
            SocialMediaModel model1 = new SocialMediaModel();
            model1.setId(9);
            model1.setTitle("Yelp");
            model1.setLink(response.getSocialProfileURL9());
            model1.setLogo(R.drawable.yelp_icon);
            socialMediaList.add(model1);
        }

        if (!TextUtils.isEmpty(response.getSocialProfileURL10())) {
            SocialMediaModel model1 = new SocialMediaModel();
            model1.setId(10);
            model1.setTitle("Webmd");
            model1.setLink(response.getSocialProfileURL10());
            model1.setLogo(R.drawable.webmd_icon);
            socialMediaList.add(model1);
        }

        // Five or more entries use five columns, and fewer use one column per entry. For example,
        // 7 entries give 5 columns in two rows, and 3 entries give one row of 3. An empty list
        // hides the grid before a zero span count could reach GridLayoutManager.
        if (socialMediaList.size() > 0) {
            rvListSocialMediaPremium.setVisibility(View.VISIBLE);
            if (socialMediaList.size() > 4) {
                rvListSocialMediaPremium.setLayoutManager(new GridLayoutManager(activity, 5));
            } else {
                rvListSocialMediaPremium.setLayoutManager(new GridLayoutManager(activity, socialMediaList.size()));
            }
            socialMediaAdapter = new SocialMediaListAdapter(activity, activity, socialMediaList);
            rvListSocialMediaPremium.setAdapter(socialMediaAdapter);
        } else {
            rvListSocialMediaPremium.setVisibility(View.GONE);
        }

        // The feedback link appears only with a non-empty URL on a premium response. The listener
        // reads the URL from this response when tapped.
        if (!TextUtils.isEmpty(response.getFeedbackURL()) && response.isPremium()) {
            textViewFeedback.setVisibility(View.VISIBLE);
            textViewFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(activity, WebViewActivity.class);
                    mIntent.putExtra("title", "Feedback and Review");
                    mIntent.putExtra("link", response.getFeedbackURL());
                    startActivity(mIntent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
        } else {
            textViewFeedback.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the profile asynchronously and shows a progress dialog until the callback runs. The
     * user id is read from preferences here, defaulting to "0", rather than from ehbgId. Retrofit
     * on Android delivers the callback on the main thread, so the views can be updated directly.
     */
    public void callDetailAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorDetailResponse> call = ApiClient.getClientEP().getDoctorProfile4PublicView(Pref.getValue(activity, PrefKey.EHBGID, "0"), doctorId);
        call.enqueue(new Callback<DoctorDetailResponse>() {
            @Override
            public void onResponse(Call<DoctorDetailResponse> call, Response<DoctorDetailResponse> response) {
                // A detached fragment stops here after closing the dialog. Without this check,
                // getResources() in the setters would throw once the fragment no longer has a
                // context.
                if (!isAdded()) {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                if (response.isSuccessful()) {
                    Log.e("response:", "--" + response.body().toString());
                    // The premium flag decides which sub-layout is shown and which setter fills
                    // it. The other sub-layout is hidden, so its views keep their earlier
                    // contents.
                    if (response.body().isPremium()) {
                        rlDoctorPremium.setVisibility(View.VISIBLE);
                        rlDoctor.setVisibility(View.GONE);
                        setPremiumDoctorData(response.body());
                    } else {
                        rlDoctorPremium.setVisibility(View.GONE);
                        rlDoctor.setVisibility(View.VISIBLE);
                        setDoctorData(response.body());
                    }
                    // Set after either setter, so onClick's choice between the confirmation dialog
                    // and a direct toggle matches the loaded profile.
                    myDoctorSelected = response.body().isIsMyDoctor();
                } else {
                    // An unsuccessful HTTP status leaves both sub-layouts as they were and shows
                    // only the toast.
                    Toast.makeText(activity, "Unable to load profile. Please try again.", Toast.LENGTH_SHORT).show();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DoctorDetailResponse> call, Throwable t) {
                // Network or parsing errors close the dialog, log the throwable and show the same
                // toast as a bad status.
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t.toString());
                Toast.makeText(activity, "Unable to load profile. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns null into "" so that string concatenation shows a blank instead of the text "null".
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Toggles the my-doctor link on the server and restyles both buttons from the reply. The plain
     * button follows isMyDoctor and the premium button follows isMyPrimaryDoctor, while
     * myDoctorSelected takes isMyDoctor. An unsuccessful status changes nothing but still closes
     * the dialog.
     */
    public void callMyDoctorAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<MyDoctorResponse> call = ApiClient.getClientEP().toggleMyDoctorStatus(ehbgId, doctorId);
        call.enqueue(new Callback<MyDoctorResponse>() {
            @Override
            public void onResponse(Call<MyDoctorResponse> call, Response<MyDoctorResponse> response) {
                if (!isAdded()) {
                    progressUtils.dismissProgressDialog();
                    return;
                }
                if (response.isSuccessful()) {
                    // Updated before the buttons, so the next tap chooses the confirmation dialog
                    // or a direct toggle according to this reply.
                    myDoctorSelected = response.body().isMyDoctor();
                    if (response.body().isMyDoctor()) {
                        textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_my_doctor_sel);
                        textViewMyDoctor.setText("My Doctor");
                        textViewMyDoctor.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_my_doctor);
                        textViewMyDoctor.setText("Select Doctor");
                        textViewMyDoctor.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }

                    if (response.body().isMyPrimaryDoctor()) {
                        textViewMyDoctorPremium.setBackgroundResource(R.drawable.button_bg_my_doctor_sel);
                        textViewMyDoctorPremium.setText("My Doctor");
                        textViewMyDoctorPremium.setTextColor(getResources().getColor(R.color.primarytext));
                    } else {
                        textViewMyDoctorPremium.setBackgroundResource(R.drawable.button_bg_my_doctor);
                        textViewMyDoctorPremium.setText("Select Doctor");
                        textViewMyDoctorPremium.setTextColor(getResources().getColor(R.color.colorPrimary));
                    }
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<MyDoctorResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Sends the like request for this doctor. On a successful reply, the heart icon and the count
     * text take the values nested under getData(), using the same "1 Like" / "N Likes" wording as
     * setPremiumDoctorData.
     */
    public void callMyDoctorLikeAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorLikeAPIResponse> call = ApiClient.getClientEP().doLikeDoctorClinic(ehbgId, doctorId);
        call.enqueue(new Callback<DoctorLikeAPIResponse>() {
            @Override
            public void onResponse(Call<DoctorLikeAPIResponse> call, Response<DoctorLikeAPIResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().getData().getIsLiked()) {
                        imageViewLike.setImageResource(R.drawable.doctor_like_sel);
                    } else {
                        imageViewLike.setImageResource(R.drawable.doctor_like);
                    }
                    if (response.body().getData().getLikesCount().equals("1")) {
                        textViewLike.setText(response.body().getData().getLikesCount() + " Like");
                    } else {
                        textViewLike.setText(response.body().getData().getLikesCount() + " Likes");
                    }
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DoctorLikeAPIResponse> call, Throwable t) {
                // A failure only closes the dialog and logs the error, so the shown like state
                // stays as it was.
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The two my-doctor buttons and the two more-locations texts are handled. Other views
        // registered with this listener reach no case, so clicking them does nothing here.
        switch (v.getId()) {
            case R.id.textViewMoreLocations:
            case R.id.textViewMoreLocationsPremium:
                // Same launch as the location rows: the doctor id plus the int extra "from" = 1,
                // with the slide transition.
                Intent mIntent = new Intent(activity, DoctorLocationActivity.class);
                mIntent.putExtra("doctorId", doctorId);
                mIntent.putExtra("from", 1);
                startActivity(mIntent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;
            case R.id.textViewMyDoctor:
            case R.id.textViewMyDoctorPremium:
                // Both my-doctor buttons share this path. An already selected doctor needs
                // confirmation through RemoveMyDoctor, while an unselected one is toggled at once;
                // with no network, only a toast appears.
                if (InternetUtils.isNetworkConnected(activity)) {
                    if (myDoctorSelected) {
                        RemoveMyDoctor();
                    } else {
                        callMyDoctorAPI();
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before onCreateView, so doctorId is already set when initView starts the detail
        // request. Without arguments doctorId stays null.
        super.onCreate(savedInstanceState);
        // To make menu available on fragment
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            doctorId = mParam1;
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment manager adds the returned view. initView
        // then binds and loads before the view is returned.
        rootview = inflater.inflate(R.layout.fragment_leaderboard_ep_detail, container, false);
        initView();
        return rootview;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Passes menu selections straight to the base class; this fragment handles no items
        // itself.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Reuses the verified dialog layout with its description replaced by a fixed text. The Ok
     * button is the only way to close it in code.
     */
    public void starPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);

        TextView tvDesc = dialog.findViewById(R.id.textViewDesc);
        tvDesc.setText("Eye Patient Premium Subscriber.");
        TextView tvOk = dialog.findViewById(R.id.tvOk);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the verify dialog with the layout's own text. It is opened by tapping the profile
     * photo of a verified doctor in either sub-layout.
     */
    public void verifiedPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);

        TextView tvOk = dialog.findViewById(R.id.tvOk);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
