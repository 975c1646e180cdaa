/*
 * Supplies the home-screen carousel pages to a ViewPager, building one card view per
 * HomeCrousalResponse item. instantiateItem inflates a card and sets its labels, visibility and
 * image from the card's position and from whether an item with id 2 (a profile card) sits at a
 * fixed index. It then attaches a click listener that routes by item id to the forum, video,
 * slide, leaderboard or profile screens. Layout choices read the list by fixed index, so the order
 * of the response list decides what each page shows. The card view itself is the page key that
 * isViewFromObject checks.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.LeaderBoardTempActivity;
import com.BradeNo.EyeHandbook.activity.LeaderBoardActivity.introScreen.OnboardingActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorEditProfileActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorProfileActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SignupInfoActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.introScreenEP.OnboardingEPActivity;
import com.BradeNo.EyeHandbook.activity.eyepatient.EyePatientAppActivity;
import com.BradeNo.EyeHandbook.activity.forums.ForumsListActivity;
import com.BradeNo.EyeHandbook.activity.slides.SlidesActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoActivity;
import com.BradeNo.EyeHandbook.circleProgressIndicator.CircularProgressIndicator;
import com.BradeNo.EyeHandbook.responseModel.HomeAllListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class HomePagerAdapter extends PagerAdapter {
    /**
     * Used to start the target screens, apply their transition animations and read colour
     * resources.
     */
    Activity activity;
    /**
     * Used for Glide image loads and for reading the "MyPrefEP" preferences in the profile branch.
     */
    Context context;
    /**
     * Item order matters: both the labels and the click routing compare the position with indexes
     * derived from items 0 and 1.
     */
    List<HomeAllListResponse.HomeCrousalResponse> items;
    LayoutInflater inflater;
    /**
     * The "MyPref" store; its "intro" flag decides whether the leaderboard opens directly or
     * through its onboarding screen.
     */
    SharedPreferences preferences;

    /**
     * Keeps the references for later use; the list is stored as passed, so changes to it only show
     * after the pager is told to refresh.
     */
    public HomePagerAdapter(Context context, Activity activity, List<HomeAllListResponse.HomeCrousalResponse> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        preferences = activity.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Detaches the page view created by instantiateItem; the object passed in is that same view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        ((ViewPager) container).removeView((View) view);
    }

    /**
     * One page per item; an empty list gives no pages, but instantiateItem needs at least two
     * items because it reads index 1.
     */
    @Override
    public int getCount() {
        return items.size();
    }


    /**
     * Builds and attaches the card for one position and returns the view itself as the page key.
     * When item 1 has id 2, a profile card takes position 1 and every later label moves down one
     * slot. For example, "Recent Forum" sits at position 2 instead of 1.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Inflated with a null parent; the view is attached explicitly to the container near the
        // end of this method.
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_home_ads_item, null);


        TextView tvImageText = (TextView) view.findViewById(R.id.title);
        TextView tvDesc = (TextView) view.findViewById(R.id.textHeader);
        TextView tvtext = (TextView) view.findViewById(R.id.textDesc);
        TextView tvType = (TextView) view.findViewById(R.id.textType);
        LinearLayout llImage = (LinearLayout) view.findViewById(R.id.llImage);
        LinearLayout llCircularPro = (LinearLayout) view.findViewById(R.id.llCircleProgress);

        ImageView img = (ImageView) view.findViewById(R.id.imageViewImage);
        CircularProgressIndicator circularProgressIndicator = view.findViewById(R.id.circular_progress);
        // The progress value shown on the profile card is read as a percentage, so the scale is
        // fixed at 0 to 100.
        circularProgressIndicator.setMaxProgress(100);

        // Layout without a profile card: every position shows the image block and hides the
        // description, progress and type views. Positions 1 to 6 only set their section label
        // here; the title text is filled in for all positions after this branch.
        if (items.get(1).getId() != 2) {
            tvDesc.setVisibility(View.GONE);
            llImage.setVisibility(View.VISIBLE);
            llCircularPro.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);

            // Position 0 is the leaderboard card, styled as a large bold primary-coloured heading
            // with the item message in smaller normal text beneath it.
            if (position == 0) {
                tvtext.setTextSize(20);
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.BOLD);
                tvtext.setText("EHB Leaderboard");
                tvtext.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                tvImageText.setTextSize(12);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.NORMAL);
                tvImageText.setText(items.get(position).getMessage());
            } else if (position == 1) {
                tvtext.setText("Recent Forum");
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.NORMAL);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.BOLD);
            } else if (position == 2) {

                tvtext.setText("Recent Video");
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.NORMAL);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.BOLD);
            } else if (position == 3) {
                tvtext.setText("Recent Slide");
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.NORMAL);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.BOLD);
            } else if (position == 4) {
                tvtext.setText("Popular Forum");
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.NORMAL);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.BOLD);
            } else if (position == 5) {
                tvtext.setText("Popular Video");
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.NORMAL);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.BOLD);
            } else if (position == 6) {
                tvtext.setText("Popular Slide");
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.NORMAL);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.BOLD);
            }

        } else {
            // Layout with a profile card at position 1. Each position sets every visibility
            // explicitly, except position 1 when relId is not 5, which keeps whatever the inflated
            // layout declares.
            if (position == 0) {
                tvDesc.setVisibility(View.GONE);
                llImage.setVisibility(View.VISIBLE);
                llCircularPro.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);

                tvtext.setTextSize(20);
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.BOLD);
                tvtext.setText("EHB Leaderboard");
                tvtext.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                tvImageText.setTextSize(12);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.NORMAL);
                tvImageText.setText(items.get(position).getMessage());
            } else if (position == 1) {
                // The profile card shows the item's fromTitle as its heading and the message below
                // it.
                tvDesc.setVisibility(View.VISIBLE);

                tvtext.setTextSize(20);
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.BOLD);
                tvtext.setText(items.get(position).getFromTitle());
                tvtext.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                tvImageText.setTextSize(12);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.NORMAL);
                tvImageText.setText(items.get(position).getMessage());

                // relId 5 swaps the image for the circular progress view, with cURL holding a
                // completion percentage rather than an image address.
                if (items.get(position).getRelId() == 5) {
                    llImage.setVisibility(View.GONE);
                    llCircularPro.setVisibility(View.VISIBLE);
                    // With a value of 40: 40 × 2.55 = 102, so red = 255 − 102 = 153, and green =
                    // (int)(40 × 1.7) = 68. At 100, red is 0 and green 170; at 0, red is 255 and
                    // green 0.
                    double margin = Double.parseDouble(items.get(position).getcURL());
                    margin = margin * 2.55;
                    int redGreen = (int) margin;
                    int red = 255 - redGreen;
                    int green = (int) (Double.parseDouble(items.get(position).getcURL()) * 1.7);

                    circularProgressIndicator.setCurrentProgress(Double.parseDouble(items.get(position).getcURL()));
                    circularProgressIndicator.setProgressStrokeCap(CircularProgressIndicator.CAP_ROUND);
                    // colour shifts from red to green as the profile completion rises
                    circularProgressIndicator.setTextColor(Color.rgb(red, green, 0));

                    circularProgressIndicator.setProgressColor(Color.rgb(red, green, 0));
                    tvType.setVisibility(View.VISIBLE);
                    tvType.setText("Profile Status");
                }

            } else if (position == 2) {
                tvDesc.setVisibility(View.GONE);
                llImage.setVisibility(View.VISIBLE);
                llCircularPro.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);

                tvtext.setText("Recent Forum");
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.NORMAL);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.BOLD);
            } else if (position == 3) {
                tvDesc.setVisibility(View.GONE);
                llImage.setVisibility(View.VISIBLE);
                llCircularPro.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);

                tvtext.setText("Recent Video");
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.NORMAL);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.BOLD);
            } else if (position == 4) {
                tvDesc.setVisibility(View.GONE);
                llImage.setVisibility(View.VISIBLE);
                llCircularPro.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);

                tvtext.setText("Recent Slide");
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.NORMAL);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.BOLD);
            } else if (position == 5) {
                tvDesc.setVisibility(View.GONE);
                llImage.setVisibility(View.VISIBLE);
                llCircularPro.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);

                tvtext.setText("Popular Forum");
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.NORMAL);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.BOLD);
            } else if (position == 6) {
                tvDesc.setVisibility(View.GONE);
                llImage.setVisibility(View.VISIBLE);
                llCircularPro.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);

                tvtext.setText("Popular Video");
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.NORMAL);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.BOLD);
            } else if (position == 7) {
                tvDesc.setVisibility(View.GONE);
                llImage.setVisibility(View.VISIBLE);
                llCircularPro.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);

                tvtext.setText("Popular Slide");
                tvtext.setTypeface(tvtext.getTypeface(), Typeface.NORMAL);
                tvImageText.setTypeface(tvImageText.getTypeface(), Typeface.BOLD);
            }
        }

        // Runs for every position, so each card's title shows the item message, including the
        // positions whose branch above set no title text.
        tvImageText.setText(items.get(position).getMessage());


        // Clicks are routed by the item's id, not by its position; the position only separates the
        // recent and popular variants of the same content type.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Id 15 is a forum card. The recent card's expected position is 2 when a profile
                // card occupies index 1, and 1 otherwise. The recent card opens with type "1"; any
                // other position is treated as popular and uses type "2".
                if (items.get(position).getId() == 15) {
                    if (position == (items.get(1).getId() == 2 ? 2 : 1)) {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Most Recent Forum", "EHB Home:", "Most Recent Forum");
                        Intent intent = new Intent(activity, ForumsListActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("from", 0);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Most Popular Forum", "EHB Home:", "Most Popular Forum");
                        Intent intent = new Intent(activity, ForumsListActivity.class);
                        intent.putExtra("type", "2");
                        intent.putExtra("from", 0);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                } else if (items.get(position).getId() == 30) {
                    // Id 30 is a video card. The recent card is expected at 3 with a profile card,
                    // or 2 without one, and uses filter "1"; otherwise filter "3" is sent.
                    if (position == (items.get(1).getId() == 2 ? 3 : 2)) {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Most Recent Video", "EHB Home:", "Most Recent Video");
                        Intent intent = new Intent(activity, VideoActivity.class);
                        intent.putExtra("filter", "1");
                        intent.putExtra("from", 0);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Most Popular Video", "EHB Home:", "Most Popular Video");
                        Intent intent = new Intent(activity, VideoActivity.class);
                        intent.putExtra("filter", "3");
                        intent.putExtra("from", 0);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }

                } else if (items.get(position).getId() == 20) {
                    // Id 20 is a slide card. The recent card is expected at 4 with a profile card,
                    // or 3 without one. Both variants pass from = 2, unlike the forum and video
                    // screens, which get 0.
                    if (position == (items.get(1).getId() == 2 ? 4 : 3)) {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Most Recent Slides", "EHB Home:", "Most Recent Slides");
                        Intent intent = new Intent(activity, SlidesActivity.class);
                        intent.putExtra("filter", "1");
                        intent.putExtra("from", 2);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        MyApplication.logGoogleAnalyticEvent("Clicked", "Most Popular Slides", "EHB Home:", "Most Popular Slides");
                        Intent intent = new Intent(activity, SlidesActivity.class);
                        intent.putExtra("filter", "3");
                        intent.putExtra("from", 2);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }

                } else if (items.get(position).getId() == 1) {

                    // The leaderboard needs the stored login flag. Logged-in users see the
                    // onboarding screen until the "MyPref" intro flag is set; others only get a
                    // toast.
                    if (Pref.getValueboolean(activity, PrefKey.ISLOGIN, false)) {
                        if (preferences.getBoolean("intro", false)) {
                            Intent intent = new Intent(activity, LeaderBoardTempActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else {
                            Intent intent = new Intent(activity, OnboardingActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    } else {
                        Toast.makeText(activity, "Please Login to access Leaderboard!", Toast.LENGTH_SHORT).show();
                    }
                } else if (items.get(position).getId() == 2) {
                    // relId=5...doctor profile pending
                    // relId=4...eye patient app

                    if (items.get(position).getRelId() == 5 && Integer.parseInt(items.get(position).getFromEpUserId()) == 0) {

                        if (context.getSharedPreferences("MyPrefEP", Context.MODE_PRIVATE).getBoolean("intro", false)) {
                            Intent intent = new Intent(activity, DoctorProfileActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else {
                            Intent intent = new Intent(activity, OnboardingEPActivity.class);
                            intent.putExtra("from", 0);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    } else if (items.get(position).getRelId() == 5 && Integer.parseInt(items.get(position).getcURL()) < 80) {
                        // Reached for relId 5 when fromEpUserId parses to a non-zero value and
                        // cURL parses as an integer below 80. Both fields are read with
                        // Integer.parseInt, so a non-numeric or decimal string throws
                        // NumberFormatException here.
                        Intent intent = new Intent(activity, DoctorEditProfileActivity.class);
                        intent.putExtra("from", 0);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (items.get(position).getRelId() == 4) {
                        // relId 4 opens the patient app screen once the stored IsEPInfoUser flag
                        // is set; otherwise it opens the sign-up info screen with a fixed web page
                        // address and from = 1.
                        if (Pref.getValueboolean(activity, PrefKey.IsEPInfoUser, false)) {
                            Intent intent = new Intent(activity, EyePatientAppActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else {
                            // The "from" value 1 is passed here, while the profile-related screens
                            // in this listener receive 0.
                            Intent intent = new Intent(activity, SignupInfoActivity.class);
                            intent.putExtra("webUrl", "https://app.example/web/Account/Leaderboard/patient.html");
                            intent.putExtra("from", 1);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    } else {
                        // Every other id-2 case, such as relId 5 with a completion of 80 or more,
                        // takes the same route as a missing EP user id. The "MyPrefEP" intro flag
                        // chooses between the profile screen and its onboarding.
                        if (context.getSharedPreferences("MyPrefEP", Context.MODE_PRIVATE).getBoolean("intro", false)) {
                            Intent intent = new Intent(activity, DoctorProfileActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        } else {
                            Intent intent = new Intent(activity, OnboardingEPActivity.class);
                            intent.putExtra("from", 0);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }
                    }
                }
            }
        });

        String newString = items.get(position).getcURL();
        // The isEmpty check comes first, so a null cURL never reaches contains.
        if (!TextUtils.isEmpty(items.get(position).getcURL()) && !items.get(position).getcURL().contains("https")) {
            newString = items.get(position).getcURL().replace("http", "https");
            LogM.e("New Image:" + newString);
        }

        // The image branch checks item 0 for id 2, while the text layout above checks item 1. When
        // item 0 matches, position 0 hides its image and position 1 shows the leaderboard
        // drawable.
        if (items.get(0).getId() == 2) {
            if (position == 0) {
                img.setVisibility(View.GONE);
            } else if (position == 1) {
                Glide.with(activity).
                        load(R.drawable.leader_board).into(img);
            } else if (!TextUtils.isEmpty(items.get(position).getcURL())) {
                // Remote images are fully disk cached at high priority, with the app icon shown
                // while loading and if the load fails.
                RequestOptions option = new RequestOptions()
                        .placeholder(R.mipmap.eye_handbook_icon1)
                        .error(R.mipmap.eye_handbook_icon1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                Glide.with(this.context).
                        load(newString).apply(option).into(img);
            } else {
                RequestOptions option = new RequestOptions()
                        .placeholder(R.mipmap.eye_handbook_icon1)
                        .error(R.mipmap.eye_handbook_icon1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                // With no address, the literal "http" is loaded, which resolves to no image, so
                // the card ends up showing the app icon set as the error drawable.
                Glide.with(this.context).
                        load("http").apply(option).into(img);
            }

        } else {
            // Without that first-item check matching, position 0 carries the leaderboard drawable
            // and every other position loads its own address.
            if (position == 0) {
                Glide.with(activity).
                        load(R.drawable.leader_board).into(img);
            } else if (!TextUtils.isEmpty(items.get(position).getcURL())) {
                RequestOptions option = new RequestOptions()
                        .placeholder(R.mipmap.eye_handbook_icon1)
                        .error(R.mipmap.eye_handbook_icon1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                Glide.with(this.context).
                        load(newString).apply(option).into(img);
            } else {
                RequestOptions option = new RequestOptions()
                        .placeholder(R.mipmap.eye_handbook_icon1)
                        .error(R.mipmap.eye_handbook_icon1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);

                Glide.with(this.context).
                        load("http").apply(option).into(img);
            }

        }

        ((ViewPager) container).addView(view, 0);

        // The returned view is also the object later passed to destroyItem and isViewFromObject.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so a reference comparison is enough to
        // match a view to its page.
        return view == object;
    }
}
