/*
 * Lists medication search results as row_search rows and opens MedsDetailNewActivity when a row is
 * tapped. Each bound row shows the medication name and a fixed type label. Its click handler logs
 * an analytics event and starts the detail activity with the name and id. The fast scroller asks
 * getTextToShowInBubble for the first character of the name at a position.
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

import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.meds.MedsDetailNewActivity;
import com.BradeNo.EyeHandbook.responseModel.MedsAllListResponse;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.List;

public class MedSearchListAdapter extends RecyclerView.Adapter<MedSearchListAdapter.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    private LayoutInflater mInflater;
    private List<MedsAllListResponse.MedsListResponse> medsListModels;
    /**
     * context creates the Intent and starts the detail screen. activity is kept only to apply the
     * slide transition afterwards.
     */
    Activity activity;
    Context context;

    public MedSearchListAdapter(Context context, Activity activity, List<MedsAllListResponse.MedsListResponse> medsListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.medsListModels = medsListModels;
        this.context = context;
        this.activity = activity;
    }


    @Override
    public MedSearchListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_search, parent, false);
        return new MedSearchListAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return medsListModels.size();
    }

    @Override
    public String getTextToShowInBubble(int position) {
        // Returns the first character of the name, so "Atropine" gives "A". The name must be
        // non-null and non-empty, because substring(0, 1) throws on an empty string.
        return medsListModels.get(position).getName().substring(0, 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView typeView;
        TextView subTitleView;


        ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
            typeView = (TextView) itemView.findViewById(R.id.textType);
            subTitleView = (TextView) itemView.findViewById(R.id.textSubTitle);
        }

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MedsAllListResponse.MedsListResponse model = medsListModels.get(position);
        holder.titleView.setText(model.getName());
        // The type label is the same fixed text on every row.
        holder.typeView.setText("Meds");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.logGoogleAnalyticEvent("Clicked", model.getName(), "EHB Home:Meds View", "Meds View");
                Intent intent = new Intent(context, MedsDetailNewActivity.class);
                intent.putExtra("title", model.getName());
                // The id is sent under the key "Id" with a capital I, unlike the "category" key
                // the manual search rows use. Each detail screen has to read its own key.
                intent.putExtra("Id", model.getId());
                context.startActivity(intent);
                // This is called after startActivity so that the slide animation applies to the
                // screen just opened.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

    }


}
