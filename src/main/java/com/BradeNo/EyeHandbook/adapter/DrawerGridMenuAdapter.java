/*
 * Shows the drawer's grid of menu shortcuts, each with a title, an icon and an optional badge
 * count. Each row view uses its ViewHolder as click listener, and that listener hands the tapped
 * HomeListResponse to the DrawerGridMenuAdapterListener set through setListener. insertItem and
 * deleteItem change the caller's list in place and notify the RecyclerView of the one changed
 * position. The constructor also reads the device's ANDROID_ID, which sendLogs attaches to the
 * events it sends to AnalyticsLogService.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.HomeListResponse;
import com.BradeNo.EyeHandbook.services.AnalyticsLogService;

import java.util.ArrayList;

public class DrawerGridMenuAdapter extends RecyclerView.Adapter<DrawerGridMenuAdapter.ViewHolder> {

    /**
     * Replaced in the constructor by ANDROID_ID, or by "0" if that lookup throws.
     */
    private String deviceID = "";
    private ArrayList<HomeListResponse> arrayList;
    private DrawerGridMenuAdapterListener listener;
    Context context;
    Activity activity;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvTitle, tvForumCount;
        private final ImageView ivItemIcon;

        ViewHolder(@NonNull View menuItemView) {
            super(menuItemView);
            tvTitle = menuItemView.findViewById(R.id.tvTitle);
            tvForumCount = menuItemView.findViewById(R.id.tvForumCount);
            ivItemIcon = menuItemView.findViewById(R.id.ivItemIcon);
            menuItemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {

            // NO_POSITION is checked because a tap can arrive while the holder's item is being
            // removed. The item is looked up at click time, so earlier inserts and deletes are
            // already reflected.
            if (view == itemView) {
                if (DrawerGridMenuAdapter.this.listener != null && getAbsoluteAdapterPosition() != RecyclerView.NO_POSITION) {
                    DrawerGridMenuAdapter.this.listener.onDrawerGridMenuAdapterItemClicked(arrayList.get(getAbsoluteAdapterPosition()));
                }
            }

        }


    }


    public interface DrawerGridMenuAdapterListener {
        void onDrawerGridMenuAdapterItemClicked(HomeListResponse model);
    }

    @SuppressLint("HardwareIds")
    public DrawerGridMenuAdapter(Context context, Activity activity, ArrayList<HomeListResponse> arrayList) {

        this.arrayList = arrayList;
        this.context = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        Context applicationContext = activity.getApplicationContext();
        applicationContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

        try {
            deviceID = Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceID = "0";
            e.printStackTrace();
        }

    }



    /**
     * Starts AnalyticsLogService with the device id and screen name; the action flag is fixed at
     * "A" and the ads flag at "0".
     */
    private void sendLogs(String mScreen) {
        Intent intent = new Intent(activity, AnalyticsLogService.class);
        intent.putExtra("deviceID", deviceID);
        intent.putExtra("ScreenName", mScreen);
        intent.putExtra("ActionFlag", "A");
        intent.putExtra("AdsFlag","0");
        context.startService(intent);
    }

    public void deleteItem(int index) {
        // The list must change before the notify call so RecyclerView sees the new size, and index
        // must lie within the list or remove throws.
        arrayList.remove(index);
        notifyItemRemoved(Math.max(0, index));
    }

    @Override
    public int getItemCount() {
        // A null list is replaced by an empty one, so later inserts and lookups work on a real
        // list.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return arrayList.size();
    }

    public void insertItem(HomeListResponse item, int index) {
        // index may equal the current size, which appends the item.
        arrayList.add(index, item);
        notifyItemInserted(Math.max(0, index));
    }

    public void setListener(DrawerGridMenuAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        HomeListResponse item = arrayList.get(position);
        // A null entry leaves the recycled row's views as they were.
        if (item != null) {
            holder.tvTitle.setText(item.getTitle());
            holder.ivItemIcon.setImageResource(item.getImage());

            // A badge count of 0 hides the label; 5 shows "5".
            if (item.getBedgeCount() == 0) {
                holder.tvForumCount.setVisibility(View.GONE);
            } else {
                holder.tvForumCount.setVisibility(View.VISIBLE);
                holder.tvForumCount.setText(String.valueOf(item.getBedgeCount()));
            }

        }

    }


    /**
     * Built from the constructor's context and reused to inflate every row.
     */
    private final LayoutInflater inflater;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = this.inflater.inflate(R.layout.item_home_drawer, parent, false);
        return new ViewHolder(view);
    }

}
