/*
 * Builds the doctor's own profile menu, where each row's numeric id decides what a tap opens.
 * onBindViewHolder sets the title and icon and shows the invite-code block, with its share button,
 * only for id 7. It also installs a click listener that starts the matching screen, passing along
 * the doctorId, premium link or invite message given to the constructor. Every launch uses the
 * same slide_in and slide_out transition. Tapping row 7 itself, or a row with an id outside the
 * handled set, does nothing.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorAnalyticsActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorBlogActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorDetail;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorEditProfileActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorLocationActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorMessageActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.SearchDoctorDirectoryActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.WebViewPremiumActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.introScreen.OnboardingPremiumActivity;
import com.BradeNo.EyeHandbook.responseModel.DoctorViewModel;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class DoctorViewListAdapter extends RecyclerView.Adapter<DoctorViewListAdapter.ViewHolder> {

    /**
     * Menu rows, each with an id, title and icon resource; the id, not the list position, selects
     * the action.
     */
    private final ArrayList<DoctorViewModel> tableMenuListBeans;
    private final LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    Context context;

    Activity activity;
    FirebaseAnalytics analytics;
    private final String doctorId;
    private final String mInviteMSG;
    private final String PremiumURL;
    /**
     * Decides whether tapping row 9 can also open premium onboarding; 0 never does.
     */
    private final int SubscriptionStatusCode;

    public DoctorViewListAdapter(Context context, Activity activity, String PremiumURL, String mInviteMSG, String doctorId, int SubscriptionStatusCode, FirebaseAnalytics mFireBaseAnalytics, ArrayList<DoctorViewModel> tableMenuListBeans) {
        this.mInflater = LayoutInflater.from(context);
        this.tableMenuListBeans = tableMenuListBeans;
        this.analytics = mFireBaseAnalytics;
        this.activity = activity;
        this.context = context;
        this.doctorId = doctorId;
        this.mInviteMSG = mInviteMSG;
        this.PremiumURL = PremiumURL;
        this.SubscriptionStatusCode = SubscriptionStatusCode;
    }

    @Override
    public int getItemCount() {
        return tableMenuListBeans.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final DoctorViewModel item = tableMenuListBeans.get(position);

        holder.titleView.setText(item.getTitle());
        // The icon is set as the view's background, so getIcon must return a drawable resource id.
        holder.iconView.setBackgroundResource(item.getIcon());

        // Holders are recycled, so the else branch has to hide the block for every other id.
        if (item.getId() == 7) {
            holder.inviteCodeLayout.setVisibility(View.VISIBLE);
            holder.shareIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An implicit ACTION_SEND of type text/plain lets any sharing app receive the
                    // invite message.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, mInviteMSG);
                    intent.setType("text/plain");
                    activity.startActivity(intent);

                }
            });
        } else {
            holder.inviteCodeLayout.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // DoctorDetail gets from = 1 here, while DoctorSearchListAdapter sends 0 for the
                // same screen.
                if (item.getId() == 1) {
                    Intent intent = new Intent(activity, DoctorDetail.class);
                    intent.putExtra("doctorId", doctorId);
                    intent.putExtra("from", 1);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (item.getId() == 2) {
                    // Edit profile, analytics and directory search get no doctorId; details,
                    // location, blog and messages do.
                    Intent intent = new Intent(activity, DoctorEditProfileActivity.class);
                    intent.putExtra("from", 0);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (item.getId() == 3) {
                    Intent intent = new Intent(activity, DoctorLocationActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    intent.putExtra("from", 0);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (item.getId() == 4) {
                    Intent intent = new Intent(activity, DoctorBlogActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (item.getId() == 5) {
                    Intent intent = new Intent(activity, DoctorMessageActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (item.getId() == 6) {
                    Intent intent = new Intent(activity, DoctorAnalyticsActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (item.getId() == 8) {
                    Intent intent = new Intent(activity, SearchDoctorDirectoryActivity.class);
                    intent.putExtra("from", 1);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (item.getId() == 9) {
                    // Row 9 always opens the premium web page first; onboarding, when started
                    // below, is launched after it and so sits on top, with the web page beneath
                    // it.
                    Intent intent = new Intent(activity, WebViewPremiumActivity.class);
                    intent.putExtra("title", "Eye Patient Premium");
                    intent.putExtra("link", PremiumURL);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                    // This adapter only reads the intro flag. With status code 1 and no intro =
                    // true in MyPrefPremium, every tap on row 9 also opens onboarding; with status
                    // code 0 only the web page opens.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("MyPrefPremium", Context.MODE_PRIVATE);
                    if (SubscriptionStatusCode != 0 && !sharedPreferences.getBoolean("intro", false)) {
                        Intent intent2 = new Intent(activity, OnboardingPremiumActivity.class);
                        intent2.putExtra("from", 0);
                        intent2.putExtra("link", PremiumURL);
                        activity.startActivity(intent2);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if (SubscriptionStatusCode != 0 && !TextUtils.isEmpty(PremiumURL)) {

                    }
                }

            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever its id, uses row_doctor_view_item; the invite block inside it is
        // shown or hidden during binding.
        View view = mInflater.inflate(R.layout.row_doctor_view_item, parent, false);
        return new ViewHolder(view);
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        LinearLayout inviteCodeLayout;
        ImageView shareIconView;
        ImageView infoIconView;
        ImageView iconView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            inviteCodeLayout = itemView.findViewById(R.id.llInviteCode);
            shareIconView = itemView.findViewById(R.id.imageViewShare);
            infoIconView = itemView.findViewById(R.id.imageViewInfo);
            iconView = itemView.findViewById(R.id.imageView);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
