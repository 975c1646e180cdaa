/*
 * Shows coding topics as a tappable list, one title per row, and opens the matching coding screen
 * when a row is tapped. onCreateViewHolder inflates row_calculator, the ViewHolder caches its
 * title view, and onBindViewHolder fills the title and attaches a click listener. That listener
 * records the tap in three analytics channels and then picks the target activity by comparing the
 * row's string id against fixed values. The caller's list is held, not copied, so rows reflect its
 * contents at bind time. A Context starts each screen and an Activity applies the slide
 * transition.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EnumUtils.AnalyticContentType;
import com.BradeNo.EyeHandbook.EnumUtils.AnalyticEventType;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.coding.CodingCPTActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingEAndMActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingGlassesCLActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingGlobalPeriodCLActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingICD10Activity;
import com.BradeNo.EyeHandbook.activity.coding.CodingModifiersActivity;
import com.BradeNo.EyeHandbook.responseModel.CodingListResponse;
import com.BradeNo.EyeHandbook.utils.LogM;
import com.BradeNo.EyeHandbook.utils.analytics.AnalyticsHelper;

import java.util.ArrayList;

public class CodingListAdapterNew extends RecyclerView.Adapter<CodingListAdapterNew.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Rows in display order: adapter position N maps to index N here, with no header offset. Must
     * be non-null, since getItemCount calls size() on it directly.
     */
    protected ArrayList<CodingListResponse> objects;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public CodingListAdapterNew(Context context, Activity activity, ArrayList<CodingListResponse> objects) {
        this.mInflater = LayoutInflater.from(context);
        this.objects = objects;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(CodingListAdapterNew.ViewHolder holder, final int position) {
        final CodingListResponse codingResponse = objects.get(position);
        holder.titleView.setText(codingResponse.getTitle());
        // Runs on every bind, so scrolling back and forth logs the same entry again.
        LogM.e("Id-Name:"+codingResponse.getTitle()+":"+codingResponse.getId());

        // A recycled holder gets a fresh listener on each bind, which replaces the old one, so a
        // tap always acts on the item bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics run before the id check, so a tap is recorded even when no branch
                // below matches.
                MyApplication.logFirebaseAnalyticEvent("FAAppear", codingResponse.getTitle(), "Calculator", codingResponse.getTitle());
                MyApplication.logGoogleAnalyticEvent("Clicked", codingResponse.getTitle(), "EHB Home:EHB Physician:Coding View", "Coding View");
                AnalyticsHelper.getInstance().logAnalyticsEvent(AnalyticEventType.screenClick, AnalyticContentType.clicked, codingResponse.getTitle());

                // Ids are compared as strings. For example, an item with id "3" opens
                // CodingGlassesCLActivity, while any id other than 1, 2, 3, 4, 6 or 7 starts
                // nothing after the analytics calls.
                if (codingResponse.getId().equals("1")){
                    Intent intent = new Intent(context, CodingCPTActivity.class);
                    // The id is parsed back to an int for the "Id" extra, so the CPT screen
                    // receives 1. Parsing cannot fail here because the branch already matched a
                    // numeric string.
                    intent.putExtra("Id", Integer.parseInt(codingResponse.getId()));
                    context.startActivity(intent);
                    // Called right after startActivity so the slide animations replace the default
                    // transition for this launch.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (codingResponse.getId().equals("2")){
                    Intent intent = new Intent(context, CodingEAndMActivity.class);
                    intent.putExtra("Id", Integer.parseInt(codingResponse.getId()));
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (codingResponse.getId().equals("3")){
                    Intent intent = new Intent(context, CodingGlassesCLActivity.class);
                    intent.putExtra("Id", Integer.parseInt(codingResponse.getId()));
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (codingResponse.getId().equals("4")){
                    Intent intent = new Intent(context, CodingGlobalPeriodCLActivity.class);
                    intent.putExtra("Id", Integer.parseInt(codingResponse.getId()));
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (codingResponse.getId().equals("6")){
                    Intent intent = new Intent(context, CodingModifiersActivity.class);
                    intent.putExtra("Id", Integer.parseInt(codingResponse.getId()));
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (codingResponse.getId().equals("7")){
                    Intent intent = new Intent(context, CodingICD10Activity.class);
                    intent.putExtra("Id", Integer.parseInt(codingResponse.getId()));
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }

    @Override
    public CodingListAdapterNew.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = mInflater.inflate(R.layout.row_calculator, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
        }
    }
}
