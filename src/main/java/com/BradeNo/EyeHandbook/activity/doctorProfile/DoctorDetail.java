/*
 * Shows one doctor's public profile in one of two alternate layouts, a standard one and a premium
 * one, both filled from a single network response. onCreate calls initView, which reads the
 * caller's extras, binds the views of both layouts and wires their click handlers. Then onResume
 * calls callDetailAPI, and the response's premium flag decides which root layout is visible and
 * whether setDoctorData or setPremiumDoctorData fills it. Both setters write shared fields such as
 * the contact values, the blog and location flags, the coordinates, the about text and the social
 * list, and the click handlers read these only when tapped. The select/remove and like actions
 * call their own endpoints and restyle the buttons in place from each reply.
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.BaseActivity;
import com.BradeNo.EyeHandbook.activity.HomeActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.adapter.DoctorMoreLocationListAdapter;
import com.BradeNo.EyeHandbook.adapter.DoctorProfileToolsAdapter;
import com.BradeNo.EyeHandbook.adapter.SocialMediaListAdapter;
import com.BradeNo.EyeHandbook.responseModel.DoctorDetailResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorLikeAPIResponse;
import com.BradeNo.EyeHandbook.responseModel.DoctorMoreLocationResponse;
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
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own View.OnClickListener. The views registered with this in initView and the
 * two bind methods are dispatched by id in onClick, while the other views get anonymous listeners.
 */
public class DoctorDetail extends BaseActivity implements View.OnClickListener {

    /**
     * This group of view fields, up to the location icon layout, belongs to the standard layout
     * under rlDoctor. nonPremiumdoctorView binds them, except editImageView and bottomLayout,
     * which initView binds first.
     */
    ImageView profileImageView;

    ImageView clinicLogoView;

    ImageView editImageView;

    ImageView callIconView;

    ImageView closeImageView;

    ImageView verifyIconView;

    ImageView mailIconView;

    ImageView locationIconView;

    ImageView websiteIconView;

    ImageView blogIconView;

    TextView doctorNameText;

    TextView doctorProfileText;

    TextView clinicNameText;

    TextView addressText;

    TextView clinicAddressText;

    LinearLayout bottomLayout;

    LinearLayout aboutMeLayout;

    TextView moreLocationsText;

    private TextView textViewMyDoctor;

    LinearLayout locationLayout;

    private LinearLayout llMyDoctor;

    LinearLayout clinicLayout;

    LinearLayout noClinicDataLayout;

    LinearLayout myDoctorDisplayLayout;

    LinearLayout noSocialMediaLayout;

    LinearLayout emailLayout;

    LinearLayout callLayout;

    LinearLayout websiteLayout;

    LinearLayout blogLayout;

    LinearLayout locationIconLayout;

    /**
     * Declared here but never assigned by the detail flow. Only callLocationAPI creates it, from a
     * location list reply.
     */
    DoctorMoreLocationListAdapter locationListAdapter;

    /**
     * Assigned only on the premium path, when the social list has at least one entry. It is
     * replaced with a new adapter on every premium response.
     */
    SocialMediaListAdapter socialMediaAdapter;

    /**
     * Read from the "doctorId" extra. It is sent to every endpoint and passed to the locations,
     * blog and tools screens. It stays null if the extras bundle is missing, because initView
     * catches that exception.
     */
    String doctorId;

    /**
     * Taken from preferences in initView, with "0" passed as the default. Every request sends it
     * together with doctorId.
     */
    String ehbgId;

    private RelativeLayout rlDoctor;

    private LinearLayout llLocations;

    /**
     * Rebuilt from scratch by both setters. Only setPremiumDoctorData hands it to an adapter.
     */
    ArrayList socialMediaList = new ArrayList<>();

    /**
     * The three contact values are overwritten only when a response has a non-empty value. An
     * empty value in a later response therefore leaves the earlier one in place. The email and
     * website handlers test them with TextUtils.isEmpty at tap time.
     */
    String workNumber = "", workEmail = "", websiteUrl = "", placeholderText = "";

    /**
     * Both setters reset these on every response. The blog handlers and the location icon handlers
     * read them to choose between launching a screen and showing a toast.
     */
    boolean hasBlog = false, hasLocation = false;

    /**
     * Comes from the "from" extra. Bundle.getInt yields 0 when the key is absent, so any caller
     * that sends no value gets the read-only view without the edit icon.
     */
    int fromSource = 0;

    /**
     * Both stay at 0.00 until a response carries a nonzero latitude and a nonzero longitude. They
     * are only assigned together, inside that check.
     */
    double longitude = 0.00, latitude = 0.00;

    /**
     * This group of fields belongs to the premium layout under rlDoctorPremium and is bound in
     * premiumdoctorView. The exception is rvListLocation, which nonPremiumdoctorView binds.
     */
    private RelativeLayout rlDoctorPremium;

    private LinearLayout llProfileImage;

    private LinearLayout llClinicLogo_;

    private ImageView imageViewRight;

    private ImageView imageViewLeft;

    private LinearLayout llMyDoctorPremium;

    private LinearLayout llMyDoctorDisplayPremium;

    private TextView textViewMyDoctorPremium;

    private LinearLayout llClinicPremium;

    private LinearLayout llNoClinicDataPremium;

    private ImageView imageViewClosePremium;

    private ImageView imageViewPremium;

    private ImageView imageViewCallPremium;

    private ImageView imageViewMailPremium;

    private ImageView imageViewLocationPremium;

    private ImageView imageViewWebsitePremium;

    private ImageView imageViewBlogPremium;

    private ImageView imageViewClinicPremium;

    private TextView textViewDoctorNamePremium;

    private TextView textViewDoctorProfilePremium;

    private ImageView textViewVerifyPremium;

    private TextView textViewClinicNamePremium;

    private TextView textViewClinicAddressPremium;

    private TextView textViewAddressPremium;

    private TextView textViewMoreLocationsPremium;

    private LinearLayout llLocationPremium;

    private LinearLayout llCallPremium;

    private LinearLayout llEmailPremium;

    private LinearLayout llWebsitePremium;

    private LinearLayout llBlogPremium;

    private LinearLayout llLocationIconPremium;

    private RecyclerView rvListTools;

    private TextView textViewFeedback;

    private TextView textViewLike;

    private ImageView imageViewLike;

    private LinearLayout llLikesPremium;

    private RecyclerView rvListSocialMediaPremium;

    private RecyclerView rvListLocation;

    /**
     * Holds the six tool tiles of the premium grid. The list reference is final, so
     * setPremiumDoctorData clears it and refills it instead of replacing it.
     */
    private final ArrayList<DoctorProfileToolsModel> doctorProfileToolsModels = new ArrayList<>();

    /**
     * Passed to AboutTheDoctorActivity and to the tools adapter. It is assigned only when a
     * response has non-empty about text, so an empty value keeps whatever an earlier response set.
     */
    private String aboutDoctor = "";

    /**
     * Slides a view from one parent-width to the right (+1.0) back to its own position (0.0) over
     * 500 ms, accelerating as it goes. The right-arrow handler pairs it with outToLeftAnimation.
     */
    private Animation inFromRightAnimation() {

        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Moves a view from its position (0.0) to one parent-width left (-1.0) over 500 ms, so the
     * departing panel leaves on the side opposite the one the incoming panel enters from.
     */
    private Animation outToLeftAnimation() {
        Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outtoLeft.setDuration(500);
        outtoLeft.setInterpolator(new AccelerateInterpolator());
        return outtoLeft;
    }

    /**
     * Mirror of inFromRightAnimation, starting one parent-width to the left. The left-arrow
     * handler uses it to bring the profile image panel back.
     */
    private Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );
        inFromLeft.setDuration(500);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Mirror of outToLeftAnimation. It pushes the clinic logo panel off to the right while the
     * profile panel returns from the left.
     */
    private Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f
        );
        outtoRight.setDuration(500);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    /**
     * Only inflates the layout and binds views. Data loading is left to onResume, so the profile
     * is also fetched again whenever the user comes back from a screen launched here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);

        initView();
    }

    private void initView() {

        // The third argument is the fallback handed to Pref.getValue for when no value is stored.
        ehbgId = Pref.getValue(activity, PrefKey.EHBGID, "0");

        // getExtras() returns null when the activity is started without extras. The catch then
        // leaves doctorId null and fromSource 0 instead of crashing the screen.
        try {
            doctorId = getIntent().getExtras().getString("doctorId");
            fromSource = getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
        }

        editImageView = findViewById(R.id.imageEdit);
        bottomLayout = findViewById(R.id.llBottom);
        // With fromSource 0 the edit icon is hidden. Any other value shows it and wires it to the
        // edit screen. The bottom bar is hidden in both branches.
        if (fromSource == 0) {
            editImageView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            editImageView.setVisibility(View.VISIBLE);
            editImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DoctorEditProfileActivity.class);
                    // The edit screen always receives "from" 0 here, whatever value this screen
                    // itself received.
                    intent.putExtra("from", 0);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                }
            });
            bottomLayout.setVisibility(View.GONE);
        }

        rlDoctor = findViewById(R.id.rlDoctor);
        rlDoctorPremium = findViewById(R.id.rlDoctorPremium);

        // Both layouts are bound up front because which one is shown is only known after the
        // detail response arrives. The setters and onClick use views from both.
        nonPremiumdoctorView();
        premiumdoctorView();

        // These ids are routed to onClick. imageBack and imageHome have matching cases there.
        findViewById(R.id.imageBack).setOnClickListener(this);
        findViewById(R.id.imageSearch).setOnClickListener(this);
        findViewById(R.id.imageHome).setOnClickListener(this);
        findViewById(R.id.llBottom).setOnClickListener(this);

    }

    /**
     * Binds every view of the standard layout and attaches its listeners. The anonymous listeners
     * read the shared fields such as workEmail, websiteUrl, hasBlog and hasLocation when tapped,
     * not when bound, so they reflect the most recent response.
     */
    private void nonPremiumdoctorView() {
        profileImageView = findViewById(R.id.imageView);
        callIconView = findViewById(R.id.imageViewCall);
        mailIconView = findViewById(R.id.imageViewMail);
        locationIconView = findViewById(R.id.imageViewLocation);
        websiteIconView = findViewById(R.id.imageViewWebsite);
        blogIconView = findViewById(R.id.imageViewBlog);
        doctorNameText = findViewById(R.id.textViewDoctorName);
        doctorProfileText = findViewById(R.id.textViewDoctorProfile);
        verifyIconView = findViewById(R.id.textViewVerify);
        addressText = findViewById(R.id.textViewAddress);
        moreLocationsText = findViewById(R.id.textViewMoreLocations);
        // This listener goes through onClick, where it shares a case with the premium "more
        // locations" link and opens DoctorLocationActivity.
        moreLocationsText.setOnClickListener(this);
        rvListLocation = findViewById(R.id.rvListLocation);
        myDoctorDisplayLayout = findViewById(R.id.llMyDoctorDisplay);
        // Registered with onClick, but onClick has no case for this id. setDoctorData also always
        // sets the layout to GONE.
        myDoctorDisplayLayout.setOnClickListener(this);
        noSocialMediaLayout = findViewById(R.id.llNoSocialMedia);
        bottomLayout = findViewById(R.id.llBottom);
        closeImageView = findViewById(R.id.imageViewClose);
        locationLayout = findViewById(R.id.llLocation);
        // Goes through onClick, which opens the map with whatever latitude and longitude are
        // stored at tap time. It does not check hasLocation.
        locationLayout.setOnClickListener(this);
        clinicLogoView = findViewById(R.id.imageViewClinic);
        llMyDoctor = findViewById(R.id.llMyDoctor);
        textViewMyDoctor = findViewById(R.id.textViewMyDoctor);
        textViewMyDoctor.setOnClickListener(this);
        clinicLayout = findViewById(R.id.llClinic);
        noClinicDataLayout = findViewById(R.id.llNoClinicData);
        clinicNameText = findViewById(R.id.textViewClinicName);
        clinicAddressText = findViewById(R.id.textViewClinicAddress);
        llLocations = findViewById(R.id.llLocations);
        // Opens the doctor's locations list with "from" set to 1, the same extras the "more
        // locations" case in onClick sends.
        llLocations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, DoctorLocationActivity.class);
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("from", 1);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });
        emailLayout = findViewById(R.id.llEmail);
        // ACTION_SEND with the message/rfc822 type asks for apps that handle email messages.
        // EXTRA_EMAIL must be a String array, which is why the single address is wrapped. The
        // chooser lets the user pick the app each time.
        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(workEmail)) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{workEmail});
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    email.putExtra(Intent.EXTRA_TEXT, "");
                    email.setType("message/rfc822");
                    startActivity(Intent.createChooser(email, "Send Email"));
                } else {
                    Toast.makeText(activity, "Email not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        callLayout = findViewById(R.id.llCall);
        websiteLayout = findViewById(R.id.llWebsite);
        // Opens the stored website in WebviewSocialMediaActivity. Unlike most extras in this
        // class, "from" is passed as the String "0", not an int, so the receiving screen has to
        // read it as a string.
        websiteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // Opens DoctorBlogActivity only when the last response set hasBlog. Otherwise it shows a
        // toast.
        blogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasBlog) {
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
        // The map screen gets the stored coordinates as double extras plus fixed labels.
        // hasLocation is true only when the response had both coordinates nonzero.
        locationIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasLocation) {
                    startActivity(new Intent(activity, MapDisplayActivity.class).putExtra("place", "Place")
                            .putExtra("address", "Located here")
                            .putExtra("lat", latitude)
                            .putExtra("lng", longitude));
                } else {
                    Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        aboutMeLayout = findViewById(R.id.llAboutMe);
        // The name passed on is the TextView's current text, so it includes the ", degree" suffix
        // when setDoctorData added one.
        aboutMeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AboutTheDoctorActivity.class);
                intent.putExtra("doctorName", doctorNameText.getText().toString());
                intent.putExtra("about", aboutDoctor);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    /**
     * Binds the premium layout, including the two-panel header. Arrow buttons switch that header
     * between the profile image panel and the clinic logo panel. Its contact, blog, location and
     * locations listeners copy the standard ones, so a change to one copy generally belongs in the
     * other as well.
     */
    private void premiumdoctorView() {

        llProfileImage = findViewById(R.id.llProfileImage);

        llClinicLogo_ = findViewById(R.id.llClinicLogo_);

        imageViewRight = findViewById(R.id.imageViewRight);
        // Visibility is switched before the animations start. The profile panel then runs the
        // slide-out-left animation while the logo panel slides in from the right, both over 500
        // ms.
        imageViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                llProfileImage.setVisibility(View.GONE);
                llClinicLogo_.setVisibility(View.VISIBLE);

                llProfileImage.startAnimation(outToLeftAnimation());
                llClinicLogo_.startAnimation(inFromRightAnimation());
            }
        });

        imageViewLeft = findViewById(R.id.imageViewLeft);
        // The reverse of the right arrow: the profile panel is made visible again and slides in
        // from the left while the logo panel slides out to the right.
        imageViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                llProfileImage.setVisibility(View.VISIBLE);
                llClinicLogo_.setVisibility(View.GONE);

                llProfileImage.startAnimation(inFromLeftAnimation());
                llClinicLogo_.startAnimation(outToRightAnimation());
            }
        });

        ImageView imageViewStar = findViewById(R.id.imageViewPremiumIcon);
        // The premium star only opens an informational dialog, with no network call.
        imageViewStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starPopup();
            }
        });

        imageViewPremium = findViewById(R.id.imageViewPremium);
        imageViewCallPremium = findViewById(R.id.imageViewCallPremium);
        imageViewMailPremium = findViewById(R.id.imageViewMailPremium);
        imageViewLocationPremium = findViewById(R.id.imageViewLocationPremium);
        imageViewWebsitePremium = findViewById(R.id.imageViewWebsitePremium);
        imageViewBlogPremium = findViewById(R.id.imageViewBlogPremium);
        imageViewClinicPremium = findViewById(R.id.imageViewClinicPremium);
        textViewDoctorNamePremium = findViewById(R.id.textViewDoctorNamePremium);
        textViewDoctorProfilePremium = findViewById(R.id.textViewDoctorProfilePremium);
        textViewVerifyPremium = findViewById(R.id.textViewVerifyPremium);
        textViewClinicNamePremium = findViewById(R.id.textViewClinicNamePremium);
        textViewClinicAddressPremium = findViewById(R.id.textViewClinicAddressPremium);
        textViewMyDoctorPremium = findViewById(R.id.textViewMyDoctorPremium);
        // Shares the onClick case with the standard select button, so both go through the same
        // isMyDoctor confirmation logic.
        textViewMyDoctorPremium.setOnClickListener(this);
        textViewAddressPremium = findViewById(R.id.textViewAddressPremium);
        textViewMoreLocationsPremium = findViewById(R.id.textViewMoreLocationsPremium);
        textViewMoreLocationsPremium.setOnClickListener(this);
        llMyDoctorDisplayPremium = findViewById(R.id.llMyDoctorDisplayPremium);
        llMyDoctorDisplayPremium.setOnClickListener(this);
        llClinicPremium = findViewById(R.id.llClinicPremium);
        llNoClinicDataPremium = findViewById(R.id.llNoClinicDataPremium);
        imageViewClosePremium = findViewById(R.id.imageViewClosePremium);
        textViewFeedback = findViewById(R.id.textViewFeedbackPremium);
        textViewLike = findViewById(R.id.textViewLike);
        imageViewLike = findViewById(R.id.imageViewLike);
        llMyDoctorPremium = findViewById(R.id.llMyDoctorPremium);


        llLocationPremium = findViewById(R.id.llLocationPremium);
        // Same target and extras as the standard llLocations listener and the "more locations"
        // case in onClick.
        llLocationPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, DoctorLocationActivity.class);
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("from", 1);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });

        llEmailPremium = findViewById(R.id.llEmailPremium);
        // Identical email behaviour to the standard layout, reading the shared workEmail field.
        llEmailPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(workEmail)) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{workEmail});
                    email.putExtra(Intent.EXTRA_SUBJECT, "");
                    email.putExtra(Intent.EXTRA_TEXT, "");
                    email.setType("message/rfc822");
                    startActivity(Intent.createChooser(email, "Send Email"));
                } else {
                    Toast.makeText(activity, "Email not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llCallPremium = findViewById(R.id.llCallPremium);

        llWebsitePremium = findViewById(R.id.llWebsitePremium);
        // Identical website behaviour to the standard layout, including the String "0" passed as
        // "from".
        llWebsitePremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        llBlogPremium = findViewById(R.id.llBlogPremium);
        llBlogPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasBlog) {
                    Intent intent = new Intent(activity, DoctorBlogActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    Toast.makeText(activity, "Blog not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llLocationIconPremium = findViewById(R.id.llLocationIconPremium);
        // The premium map link passes "Located here" as the address label. The onClick case for
        // llLocation passes "Address" instead.
        llLocationIconPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasLocation) {
                    startActivity(new Intent(activity, MapDisplayActivity.class).putExtra("place", "Place")
                            .putExtra("address", "Located here")
                            .putExtra("lat", latitude)
                            .putExtra("lng", longitude));
                } else {
                    Toast.makeText(activity, "Location not available.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        llLikesPremium = findViewById(R.id.llLikesPremium);
        // Every tap sends a like request. The reply, not local state, decides the icon and the
        // count shown afterwards.
        llLikesPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMyDoctorLikeAPI();
            }
        });

        // Both recycler views get their layout managers and adapters in setPremiumDoctorData, once
        // the data needed to size them is known.
        rvListSocialMediaPremium = findViewById(R.id.rvListSocialMediaPremium);

        rvListTools = findViewById(R.id.rvListTools);

    }

    /**
     * Fills the standard layout from a detail response and stores the contact values, flags and
     * coordinates that the listeners read. Visibility of some containers is set twice, so the
     * later check wins. For example, clinicLayout first follows the clinic name, then the logo
     * URL.
     */
    private void setDoctorData(DoctorDetailResponse data) {


        // With a degree the name reads "Name, Degree", for example "A. Smith, MD". Without one it
        // is just the name.
        if (TextUtils.isEmpty(data.getMedicalDegree())) {
            doctorNameText.setText(data.getDoctorName());
        } else {
            doctorNameText.setText(data.getDoctorName() + ", " + data.getMedicalDegree());
        }

        // Role category, sub-specialty and position title are joined with single spaces, followed
        // by a line break, a comma and the clinic address.
        doctorProfileText.setText(data.getRoleCategory() + " " + data.getSubSpecialty() + " " + data.getPositionTitle() + "\n," + data.getClinicAddress());

        // Each non-empty part is appended after a comma. City "CityA", empty state, country
        // "CountryB" and postal code "123" give "CityA,CountryB,123". With an empty city the
        // result starts with a comma, for example ",StateC".
        String address = "";
        if (!TextUtils.isEmpty(data.getCityName())) {
            address = data.getCityName();
        }
        if (!TextUtils.isEmpty(data.getStateName())) {
            address = address + "," + data.getStateName();
        }
        if (!TextUtils.isEmpty(data.getCountry())) {
            address = address + "," + data.getCountry();
        }
        if (!TextUtils.isEmpty(data.getPostalCode())) {
            address = address + "," + data.getPostalCode();
        }
        addressText.setText(address);


        // Both branches show the select row and hide the display row. Only the button's
        // background, label and text colour differ between "My Doctor" and "Select Doctor".
        if (data.isIsMyDoctor()) {
            llMyDoctor.setVisibility(View.VISIBLE);
            textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_my_doctor_sel);
            textViewMyDoctor.setText("My Doctor");
            textViewMyDoctor.setTextColor(getResources().getColor(R.color.white));
            myDoctorDisplayLayout.setVisibility(View.GONE);
        } else {
            llMyDoctor.setVisibility(View.VISIBLE);
            textViewMyDoctor.setBackgroundResource(R.drawable.button_bg_my_doctor);
            textViewMyDoctor.setText("Select Doctor");
            textViewMyDoctor.setTextColor(getResources().getColor(R.color.colorPrimary));
            myDoctorDisplayLayout.setVisibility(View.GONE);
        }


        // aboutDoctor is only replaced when the response has about text. When it has none, the
        // about row is hidden, so the earlier value is not reachable from this layout.
        if (TextUtils.isEmpty(data.getAboutMe())) {
            aboutMeLayout.setVisibility(View.GONE);
        } else {
            aboutMeLayout.setVisibility(View.VISIBLE);
            aboutDoctor = data.getAboutMe();
        }

        // An empty clinic name shows the no-clinic placeholder instead of the clinic block.
        if (TextUtils.isEmpty(data.getClinicName())) {
            noClinicDataLayout.setVisibility(View.VISIBLE);
            clinicLayout.setVisibility(View.GONE);
        } else {
            noClinicDataLayout.setVisibility(View.GONE);
            clinicLayout.setVisibility(View.VISIBLE);
            clinicNameText.setText(data.getClinicName());
            clinicAddressText.setText(data.getClinicAddress());
        }

        if (data.isIsVerified()) {
            verifyIconView.setVisibility(View.VISIBLE);
            verifyIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    verifiedPopup(doctorNameText.getText().toString());
                }
            });
        } else {
            verifyIconView.setVisibility(View.GONE);
        }
        // When the profile image URL is empty no load is started, so the view keeps what the
        // layout gave it. DiskCacheStrategy.NONE keeps Glide from writing the image to disk, so a
        // changed picture behind the same URL is fetched again rather than read from disk.
        if (!TextUtils.isEmpty(data.getProfileImage())) {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person).transform(new CircleTrans())
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(activity).load(data.getProfileImage()).apply(requestOptions).into(profileImageView);
        }
        // This overrides the clinic-name check above. With a clinic name but no logo URL,
        // clinicLayout ends up hidden while the no-clinic placeholder is also hidden.
        if (!TextUtils.isEmpty(data.getLogoImageURL())) {
            clinicLayout.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(activity).load(data.getLogoImageURL()).apply(requestOptions).into(clinicLogoView);
        } else {
            clinicLayout.setVisibility(View.GONE);
        }

        if (data.isShowMoreLocationsButton()) {
            moreLocationsText.setVisibility(View.VISIBLE);
        } else {
            moreLocationsText.setVisibility(View.GONE);
        }

        // Each contact icon gets its enabled drawable when the value exists and its disabled
        // drawable otherwise. Only the enabled case stores the value.
        if (!TextUtils.isEmpty(data.getWorkNumber())) {
            workNumber = data.getWorkNumber();
            callIconView.setBackgroundResource(R.drawable.call_icon_premium);
        } else {
            callIconView.setBackgroundResource(R.drawable.call_disable_icon);
        }
        if (!TextUtils.isEmpty(data.getWorkEmail())) {
            workEmail = data.getWorkEmail();
            mailIconView.setBackgroundResource(R.drawable.mail_icon_premium);
        } else {
            mailIconView.setBackgroundResource(R.drawable.mail_disable_icon);
        }
        if (!TextUtils.isEmpty(data.getWebSite())) {
            websiteUrl = data.getWebSite();
            websiteIconView.setBackgroundResource(R.drawable.website_icon_premium);
        } else {
            websiteIconView.setBackgroundResource(R.drawable.website_disable_icon);
        }
        if (data.isShowBlogButton()) {
            hasBlog = true;
            blogIconView.setBackgroundResource(R.drawable.blog_icon);
        } else {
            hasBlog = false;
            blogIconView.setBackgroundResource(R.drawable.blog_disable_icon);
        }
        // Both coordinates must be nonzero. A response with latitude 0.0 and longitude 10.5 counts
        // as having no location and leaves the stored coordinates unchanged.
        if (data.getLAT() != 0.00 && data.getLONG() != 0.00) {
            hasLocation = true;
            locationIconView.setBackgroundResource(R.drawable.location_icon_premium);
            latitude = data.getLAT();
            longitude = data.getLONG();
        } else {
            hasLocation = false;
            locationIconView.setBackgroundResource(R.drawable.location_disable_icon);
        }

        // There are ten fixed profile slots with ids 1 to 10. Each non-empty URL adds one model
        // with its title, link and logo, so the list keeps slot order and skips empty slots. For
        // example, URLs in slots 2 and 7 only give a two-item list with ids 2 and 7.
        socialMediaList.clear();
        if (!TextUtils.isEmpty(data.getSocialProfileURL1())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(1);
            socialMediaModel.setTitle("Facebook");
            socialMediaModel.setLink(data.getSocialProfileURL1());
            socialMediaModel.setLogo(R.drawable.facebook_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL2())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(2);
            socialMediaModel.setTitle("Twitter");
            socialMediaModel.setLink(data.getSocialProfileURL2());
            socialMediaModel.setLogo(R.drawable.twitter_logo);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL3())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(3);
            socialMediaModel.setTitle("LinkedIn");
            socialMediaModel.setLink(data.getSocialProfileURL3());
            socialMediaModel.setLogo(R.drawable.linkedin_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL4())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(4);
            socialMediaModel.setTitle("Instragram");
            socialMediaModel.setLink(data.getSocialProfileURL4());
            socialMediaModel.setLogo(R.drawable.instagram_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL5())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(5);
            socialMediaModel.setTitle("Pinterest");
            socialMediaModel.setLink(data.getSocialProfileURL5());
            socialMediaModel.setLogo(R.drawable.pintrest_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL6())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(6);
            socialMediaModel.setTitle("Whatsapp");
            socialMediaModel.setLink(data.getSocialProfileURL6());
            socialMediaModel.setLogo(R.drawable.whatsapp_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL7())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(7);
            socialMediaModel.setTitle("Health grades");
            socialMediaModel.setLink(data.getSocialProfileURL7());
            socialMediaModel.setLogo(R.drawable.healthgrades_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL8())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(8);
            socialMediaModel.setTitle("Vitals");
            socialMediaModel.setLink(data.getSocialProfileURL8());
            socialMediaModel.setLogo(R.drawable.vitals_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL9())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(9);
            socialMediaModel.setTitle("Yelp");
            socialMediaModel.setLink(data.getSocialProfileURL9());
            socialMediaModel.setLogo(R.drawable.yelp_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL10())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(10);
            socialMediaModel.setTitle("Webmd");
            socialMediaModel.setLink(data.getSocialProfileURL10());
            socialMediaModel.setLogo(R.drawable.webmd_icon);
            socialMediaList.add(socialMediaModel);
        }
    }

    /**
     * Fills the premium layout and repeats the standard setter's contact, flag and coordinate
     * logic against the premium views. It adds the likes row, the six-tile tools grid, the social
     * icon grid and the feedback link. The name text is set first because the tools adapter copies
     * it when it is created further down.
     */
    private void setPremiumDoctorData(DoctorDetailResponse data) {

        if (TextUtils.isEmpty(data.getMedicalDegree())) {
            textViewDoctorNamePremium.setText(data.getDoctorName());
        } else {
            textViewDoctorNamePremium.setText(data.getDoctorName() + ", " + data.getMedicalDegree());
        }

        textViewDoctorProfilePremium.setText(data.getRoleCategory() + " " + data.getSubSpecialty() + " " + data.getPositionTitle() + "\n," + data.getClinicAddress());

        String address = "";
        if (!TextUtils.isEmpty(data.getCityName())) {
            address = data.getCityName();
        }
        if (!TextUtils.isEmpty(data.getStateName())) {
            address = address + "," + data.getStateName();
        }
        if (!TextUtils.isEmpty(data.getCountry())) {
            address = address + "," + data.getCountry();
        }
        if (!TextUtils.isEmpty(data.getPostalCode())) {
            address = address + "," + data.getPostalCode();
        }
        textViewAddressPremium.setText(address);


        // The count arrives as a String. "0" hides the row completely, "1" shows "1 Like", and any
        // other value such as "12" shows "12 Likes". The heart icon follows the response's liked
        // flag.
        if (!data.getLikesCount().equals("0")) {
            llLikesPremium.setVisibility(View.VISIBLE);

            if (data.getLikesCount().equals("1")) {
                textViewLike.setText(data.getLikesCount() + " Like");
            } else {
                textViewLike.setText(data.getLikesCount() + " Likes");
            }

            if (data.isLiked()) {
                imageViewLike.setImageResource(R.drawable.doctor_like_sel);
            } else {
                imageViewLike.setImageResource(R.drawable.doctor_like);
            }
        } else {
            llLikesPremium.setVisibility(View.GONE);
        }

        // Both branches keep the select row visible and the display row hidden. The unselected
        // style here uses a different background drawable from the one callMyDoctorAPI applies
        // after a toggle.
        if (data.isIsMyDoctor()) {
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

        if (TextUtils.isEmpty(data.getClinicName())) {
            llNoClinicDataPremium.setVisibility(View.VISIBLE);
            llClinicPremium.setVisibility(View.GONE);
        } else {
            llNoClinicDataPremium.setVisibility(View.GONE);
            llClinicPremium.setVisibility(View.VISIBLE);
            textViewClinicNamePremium.setText(data.getClinicName());
            textViewClinicAddressPremium.setText(data.getClinicAddress());
        }

        // Kept in a local so the tools adapter receives the profile image URL as it came in this
        // response.
        String profileImage = data.getProfileImage();

        // Always six tiles with ids 1 to 6, in the fixed order About, Locations, Gallery,
        // Documents, Patient Education, Services. A tile's display flag is true when its data
        // exists: about text is non-empty, the more-locations flag is set, or the relevant count
        // is above zero.
        doctorProfileToolsModels.clear();

        DoctorProfileToolsModel model = new DoctorProfileToolsModel();
        model.setId(1);
        model.setTitle("About");
        model.setIcon(R.drawable.doctor_id_card);
        if (!TextUtils.isEmpty(data.getAboutMe())) {
            // The About tile also refreshes the shared aboutDoctor field, which the adapter below
            // receives. That is why this block must run before the adapter is built.
            aboutDoctor = data.getAboutMe();

            model.setDisplay(true);
        } else {
            model.setDisplay(false);
        }
        doctorProfileToolsModels.add(model);

        DoctorProfileToolsModel model1 = new DoctorProfileToolsModel();
        model1.setId(2);
        model1.setTitle("Locations(s)");
        model1.setIcon(R.drawable.doctor_placeholder);

        model1.setDisplay(data.isShowMoreLocationsButton());


        doctorProfileToolsModels.add(model1);

        DoctorProfileToolsModel model2 = new DoctorProfileToolsModel();
        model2.setId(3);
        model2.setTitle("Gallery");
        model2.setIcon(R.drawable.doctor_gallery);
        model2.setDisplay(data.getGalleryCount() > 0);
        doctorProfileToolsModels.add(model2);

        DoctorProfileToolsModel model3 = new DoctorProfileToolsModel();
        model3.setId(4);
        model3.setTitle("Document(s)");
        model3.setIcon(R.drawable.doctor_contact_form);
        model3.setDisplay(data.getFormsCount() > 0);
        doctorProfileToolsModels.add(model3);

        DoctorProfileToolsModel model4 = new DoctorProfileToolsModel();
        model4.setId(5);
        model4.setTitle("Patient Education");
        model4.setIcon(R.drawable.doctor_ebook);
        model4.setDisplay(data.getPatientEducationCount() > 0);
        doctorProfileToolsModels.add(model4);

        DoctorProfileToolsModel model5 = new DoctorProfileToolsModel();
        model5.setId(6);
        model5.setTitle("Services");
        model5.setIcon(R.drawable.doctor_eye);
        model5.setDisplay(data.getPracticeServicesCount() > 0);
        doctorProfileToolsModels.add(model5);


        // Three columns lay the six tiles out as two rows of three.
        rvListTools.setLayoutManager(new GridLayoutManager(activity, 3));
        // The adapter gets copies of the current name text, the image URL, doctorId and
        // aboutDoctor at construction. If they were changed after this line, the grid would not
        // see the change.
        DoctorProfileToolsAdapter doctorProfileToolsAdapter = new DoctorProfileToolsAdapter(activity, activity, textViewDoctorNamePremium.getText().toString(), profileImage, doctorId, aboutDoctor, doctorProfileToolsModels);
        rvListTools.setAdapter(doctorProfileToolsAdapter);


        // The tick icon opens a dialog built from the displayed name, so the name includes any
        // degree suffix.
        if (data.isIsVerified()) {
            textViewVerifyPremium.setVisibility(View.VISIBLE);
            textViewVerifyPremium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    verifiedPopup(textViewDoctorNamePremium.getText().toString());
                }
            });
        } else {
            textViewVerifyPremium.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getProfileImage())) {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_default_person)
                    .error(R.drawable.ic_default_person).transform(new CircleTrans())
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(activity).load(data.getProfileImage()).apply(requestOptions).into(imageViewPremium);
        }
        // The clinic logo block needs both a logo URL and the premium flag. Like the standard
        // setter, this overrides the visibility the clinic-name check gave llClinicPremium above.
        if (!TextUtils.isEmpty(data.getLogoImageURL()) && data.isPremium()) {
            llClinicPremium.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.placeholder_image)
                    .error(R.drawable.placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(activity).load(data.getLogoImageURL()).apply(requestOptions).into(imageViewClinicPremium);
        } else {
            llClinicPremium.setVisibility(View.GONE);
        }

        if (data.isShowMoreLocationsButton()) {
            textViewMoreLocationsPremium.setVisibility(View.VISIBLE);
        } else {
            textViewMoreLocationsPremium.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getWorkNumber())) {
            workNumber = data.getWorkNumber();
            imageViewCallPremium.setBackgroundResource(R.drawable.call_icon_premium);
        } else {
            imageViewCallPremium.setBackgroundResource(R.drawable.call_disable_icon);
        }
        if (!TextUtils.isEmpty(data.getWorkEmail())) {
            workEmail = data.getWorkEmail();
            imageViewMailPremium.setBackgroundResource(R.drawable.mail_icon_premium);
        } else {
            imageViewMailPremium.setBackgroundResource(R.drawable.mail_disable_icon);
        }
        if (!TextUtils.isEmpty(data.getWebSite())) {
            websiteUrl = data.getWebSite();
            imageViewWebsitePremium.setBackgroundResource(R.drawable.website_icon_premium);
        } else {
            imageViewWebsitePremium.setBackgroundResource(R.drawable.website_disable_icon);
        }
        if (data.isShowBlogButton()) {
            hasBlog = true;
            imageViewBlogPremium.setBackgroundResource(R.drawable.blog_icon);
        } else {
            hasBlog = false;
            imageViewBlogPremium.setBackgroundResource(R.drawable.blog_disable_icon);
        }
        if (data.getLAT() != 0.00 && data.getLONG() != 0.00) {
            hasLocation = true;
            imageViewLocationPremium.setBackgroundResource(R.drawable.location_icon_premium);
            latitude = data.getLAT();
            longitude = data.getLONG();
        } else {
            hasLocation = false;
            imageViewLocationPremium.setBackgroundResource(R.drawable.location_disable_icon);
        }

        // Builds the same ten-slot list as the standard setter. Here the result is also handed to
        // the icon grid below.
        socialMediaList.clear();
        if (!TextUtils.isEmpty(data.getSocialProfileURL1())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(1);
            socialMediaModel.setTitle("Facebook");
            socialMediaModel.setLink(data.getSocialProfileURL1());
            socialMediaModel.setLogo(R.drawable.facebook_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL2())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(2);
            socialMediaModel.setTitle("Twitter");
            socialMediaModel.setLink(data.getSocialProfileURL2());
            socialMediaModel.setLogo(R.drawable.twitter_logo);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL3())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(3);
            socialMediaModel.setTitle("LinkedIn");
            socialMediaModel.setLink(data.getSocialProfileURL3());
            socialMediaModel.setLogo(R.drawable.linkedin_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL4())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(4);
            socialMediaModel.setTitle("Instragram");
            socialMediaModel.setLink(data.getSocialProfileURL4());
            socialMediaModel.setLogo(R.drawable.instagram_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL5())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(5);
            socialMediaModel.setTitle("Pinterest");
            socialMediaModel.setLink(data.getSocialProfileURL5());
            socialMediaModel.setLogo(R.drawable.pintrest_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL6())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(6);
            socialMediaModel.setTitle("Whatsapp");
            socialMediaModel.setLink(data.getSocialProfileURL6());
            socialMediaModel.setLogo(R.drawable.whatsapp_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL7())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(7);
            socialMediaModel.setTitle("Health grades");
            socialMediaModel.setLink(data.getSocialProfileURL7());
            socialMediaModel.setLogo(R.drawable.healthgrades_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL8())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(8);
            socialMediaModel.setTitle("Vitals");
            socialMediaModel.setLink(data.getSocialProfileURL8());
            socialMediaModel.setLogo(R.drawable.vitals_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL9())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(9);
            socialMediaModel.setTitle("Yelp");
            socialMediaModel.setLink(data.getSocialProfileURL9());
            socialMediaModel.setLogo(R.drawable.yelp_icon);
            socialMediaList.add(socialMediaModel);
        }
        if (!TextUtils.isEmpty(data.getSocialProfileURL10())) {
            SocialMediaModel socialMediaModel = new SocialMediaModel();
            socialMediaModel.setId(10);
            socialMediaModel.setTitle("Webmd");
            socialMediaModel.setLink(data.getSocialProfileURL10());
            socialMediaModel.setLogo(R.drawable.webmd_icon);
            socialMediaList.add(socialMediaModel);
        }

        // The column count is the number of icons up to a maximum of five. Three links give one
        // row of three, and seven links give five columns with rows of five and two. An empty list
        // hides the grid.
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


        // The link shows only when a feedback URL exists and the doctor is premium. The listener
        // reads the URL from this response object when tapped.
        if (!TextUtils.isEmpty(data.getFeedbackURL()) && data.isPremium()) {
            textViewFeedback.setVisibility(View.VISIBLE);
            textViewFeedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("title", "Feedback and Review");
                    intent.putExtra("link", data.getFeedbackURL());
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            });
        } else {
            textViewFeedback.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on first display and every time the screen comes back to the foreground, so edits and
     * selections made in other screens show up. The fetch is skipped when the InternetUtils check
     * returns false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (InternetUtils.checkAndShowAlert(activity)) {
            callDetailAPI();
        }
    }

    /**
     * Shows a progress dialog and enqueues the profile request for doctorId. Retrofit's Android
     * callbacks run on the main thread, so the handlers touch views directly. A successful reply
     * with the premium flag shows rlDoctorPremium and fills it, and otherwise the standard layout
     * is shown and filled. The progress dialog is dismissed after success, a non-2xx reply or a
     * transport failure alike.
     */
    public void callDetailAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorDetailResponse> call = ApiClient.getClientEP().getDoctorProfile4PublicView(ehbgId, doctorId);
        call.enqueue(new Callback<DoctorDetailResponse>() {
            @Override
            public void onResponse(Call<DoctorDetailResponse> call, Response<DoctorDetailResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isPremium()) {
                        rlDoctorPremium.setVisibility(View.VISIBLE);
                        rlDoctor.setVisibility(View.GONE);
                        setPremiumDoctorData(response.body());
                    } else {
                        rlDoctorPremium.setVisibility(View.GONE);
                        rlDoctor.setVisibility(View.VISIBLE);
                        setDoctorData(response.body());
                    }
                    // Recorded after either setter runs. onClick uses it to decide whether tapping
                    // a select button asks for confirmation first.
                    isMyDoctor = response.body().isIsMyDoctor();
                }
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<DoctorDetailResponse> call, Throwable t) {
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * Requests the doctor's location list and shows the reply in rvListLocation as a vertical
     * list, passing 0 as the adapter's first argument. The progress dialog is dismissed on every
     * outcome.
     */
    public void callLocationAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<List<DoctorMoreLocationResponse>> call = ApiClient.getClientEP().getDoctorLocationsList(ehbgId, doctorId);
        call.enqueue(new Callback<List<DoctorMoreLocationResponse>>() {
            @Override
            public void onResponse(Call<List<DoctorMoreLocationResponse>> call, Response<List<DoctorMoreLocationResponse>> response) {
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
                LogM.e("errrrrrr" + t);
            }
        });
    }

    boolean isMyDoctor = false;

    /**
     * Asks for confirmation before the toggle request removes the doctor. setCancelable(false)
     * means only the Yes or No buttons close the dialog. Yes sends the request only when the
     * network check passes, otherwise it shows the no-internet toast, and in both cases the dialog
     * is then dismissed.
     */
    private void RemoveMyDoctor() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove_doctor);
        dialog.setCancelable(false);
        TextView okTextView = dialog.findViewById(R.id.textViewYes);
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (InternetUtils.isNetworkConnected(activity)) {
                    callMyDoctorAPI();
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        TextView cancelTextView = dialog.findViewById(R.id.textViewNo);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both selecting and removing call this same endpoint, and the reply reports the resulting
     * state. Both buttons are restyled whichever layout is visible. The standard button and
     * isMyDoctor follow the reply's isMyDoctor flag, while the premium button follows
     * isMyPrimaryDoctor.
     */
    public void callMyDoctorAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<MyDoctorResponse> call = ApiClient.getClientEP().toggleMyDoctorStatus(ehbgId, doctorId);
        call.enqueue(new Callback<MyDoctorResponse>() {
            @Override
            public void onResponse(Call<MyDoctorResponse> call, Response<MyDoctorResponse> response) {
                if (response.isSuccessful()) {
                    isMyDoctor = response.body().isMyDoctor();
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
     * Sends a like request for this doctor and applies the reply's liked flag and count string to
     * the premium likes row. It uses the same "1 Like" and "N Likes" rule as setPremiumDoctorData.
     * The row's visibility is left as it is.
     */
    public void callMyDoctorLikeAPI() {
        progressUtils.showProgressDialog("Please wait...");
        Call<DoctorLikeAPIResponse> call = ApiClient.getClientEP().doLikeDoctorClinic(ehbgId, doctorId);
        call.enqueue(new Callback<DoctorLikeAPIResponse>() {
            @Override
            public void onResponse(final Call<DoctorLikeAPIResponse> call, Response<DoctorLikeAPIResponse> response) {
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
                progressUtils.dismissProgressDialog();
                LogM.e("errrrrrr" + t);
            }
        });
    }

    /**
     * finish() and the reverse slide transition give the back key the same exit animation as the
     * back arrow and the toolbar's home button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item is handled here. Every other item, including a null one,
        // goes to the superclass.
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The lint suppression is needed because resource ids are used as switch case labels. onClick
     * handles the back and home icons, both "more locations" links, both select buttons and the
     * standard location row.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageBack:
                finish();
                overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                break;
            case R.id.imageHome:
                // finishAffinity() closes this activity and the ones below it in the task that
                // share its affinity, so HomeActivity becomes the new base.
                startActivity(new Intent(activity, HomeActivity.class));
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                activity.finishAffinity();
                break;
            case R.id.textViewMoreLocations:
            case R.id.textViewMoreLocationsPremium:
                Intent intent = new Intent(activity, DoctorLocationActivity.class);
                intent.putExtra("doctorId", doctorId);
                intent.putExtra("from", 1);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                break;

            case R.id.textViewMyDoctor:
            case R.id.textViewMyDoctorPremium:
                // With a connection, a doctor already selected goes through the RemoveMyDoctor
                // confirmation, and an unselected one is toggled straight away. Without a
                // connection only a toast is shown.
                if (InternetUtils.isNetworkConnected(activity)) {
                    if (isMyDoctor) {
                        RemoveMyDoctor();
                    } else {
                        callMyDoctorAPI();
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.e_no_internet), Toast.LENGTH_SHORT).show();
                }
                break;


            // Opens the map with the stored coordinates without checking hasLocation. Before any
            // response with coordinates, these are still 0.00.
            case R.id.llLocation:
                startActivity(new Intent(activity, MapDisplayActivity.class).putExtra("place", "Place")
                        .putExtra("address", "Address")
                        .putExtra("lat", latitude)
                        .putExtra("lng", longitude));
                break;
        }
    }

    /**
     * Reuses the verification dialog layout with a fixed description. It can be closed by its OK
     * button, and since setCancelable is not called, also by back or an outside tap.
     */
    public void starPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);
        TextView desc = dialog.findViewById(R.id.textViewDesc);
        desc.setText("Eye Patient Premium Subscriber.");
        TextView okTextView = dialog.findViewById(R.id.tvOk);
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the description by appending a fixed sentence to the given name. The callers pass the
     * displayed name text, so "A. Smith, MD" becomes "A. Smith, MD is a verified licensed eye care
     * provider."
     */
    public void verifiedPopup(String name) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.doctor_verify_dialog);
        TextView desc = dialog.findViewById(R.id.textViewDesc);
        desc.setText(name + " is a verified licensed eye care provider.");
        TextView okTextView = dialog.findViewById(R.id.tvOk);
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
