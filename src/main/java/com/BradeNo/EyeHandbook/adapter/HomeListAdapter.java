/*
 * Shows home menu entries as rows with a title, an icon resource and a badge that hides when its
 * count is zero. Taps go to the HomeListAdapterListener registered through setListener. The
 * constructor reads the device's ANDROID_ID once, falling back to "0" if that throws, and sendLogs
 * passes it with a screen name to AnalyticsLogService as a started service.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.HomeListResponse;
import com.BradeNo.EyeHandbook.services.AnalyticsLogService;

import java.util.List;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder> {
    Context context;
    Activity activity;
    /**
     * Holds the ANDROID_ID that sendLogs sends; it stays empty only if the constructor has not yet
     * run.
     */
    private String deviceID = "";
    SharedPreferences preferences;
    private final List<HomeListResponse> homeItems;
    private final LayoutInflater mInflater;
    private HomeListAdapterListener listener;

    @SuppressLint("HardwareIds")
    public HomeListAdapter(Context context, Activity activity, List<HomeListResponse> data) {
        this.mInflater = LayoutInflater.from(context);
        this.homeItems = data;
        this.context = context;
        this.activity = activity;
        // Opens the app-private MyPref preferences through the application context.
        preferences = activity.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        try {
            deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceID = "0";
            e.printStackTrace();

        }
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView badgeCountView;
        ImageView iconView;


        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            badgeCountView = itemView.findViewById(R.id.textViewForumCount);
            iconView = itemView.findViewById(R.id.imageView);
            // The holder is its own click listener, so one listener object serves the row for
            // every item later bound to it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                if (listener != null) {
                    // The item is looked up at click time by the holder's current adapter
                    // position, not the position it was bound with.
                    listener.onHomeListAdapterItemClicked(homeItems.get(getAdapterPosition()));
                }
            }
        }
    }


    public interface HomeListAdapterListener {
        void onHomeListAdapterItemClicked(HomeListResponse item);
    }

    /**
     * Starts AnalyticsLogService with the device id, the screen name, ActionFlag set to A and
     * AdsFlag set to 0.
     */
    private void sendLogs(String screenName) {
        Intent i = new Intent(activity, AnalyticsLogService.class);
        i.putExtra("deviceID", deviceID);
        i.putExtra("ScreenName", screenName);
        i.putExtra("ActionFlag", "A");
        i.putExtra("AdsFlag", "0");
        context.startService(i);
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return homeItems.size();
    }

    public void setListener(HomeListAdapterListener itemClickListener) {
        this.listener = itemClickListener;
    }

    // binds the data to the view and textview in each cell
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(HomeListAdapter.ViewHolder holder, final int position) {
        holder.titleView.setText(homeItems.get(position).getTitle());
        holder.iconView.setImageResource(homeItems.get(position).getImage());

        // A zero count hides the badge; any other count, negative included, is shown as its
        // number. Both branches set visibility because rows are recycled.
        if (homeItems.get(position).getBedgeCount() == 0) {
            holder.badgeCountView.setVisibility(View.GONE);

        } else {
            holder.badgeCountView.setVisibility(View.VISIBLE);
            holder.badgeCountView.setText(String.valueOf(homeItems.get(position).getBedgeCount()));
        }

    }

    // inflates the row layout from xml
    @Override
    public HomeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_home, parent, false);
        return new HomeListAdapter.ViewHolder(view);
    }
}
