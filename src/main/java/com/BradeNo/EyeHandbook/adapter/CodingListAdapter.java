/*
 * Builds the top-level coding menu. Each SectionedListItem becomes a single-title row, and tapping
 * a row opens one of seven coding screens chosen only by the row's position. The list given to the
 * constructor is copied into an array once. Each launch passes the item's Id, parsed as an int,
 * under the "Id" extra, then plays the slide transition on the calling activity. Because routing
 * depends on position, the order of items in the list decides which screen each title opens.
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

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.Entities.SectionedListItem;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.coding.CodingCPTActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingEAndMActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingGlassesCLActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingGlobalPeriodCLActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingICD10Activity;
import com.BradeNo.EyeHandbook.activity.coding.CodingICD9ConverterActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingModifiersActivity;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.List;

public class CodingListAdapter extends RecyclerView.Adapter<CodingListAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    /**
     * A fixed-size snapshot of the items. getItemCount and onBindViewHolder both read it, so its
     * length is the row count.
     */
    protected SectionedListItem[] objects;



    DBStore dbStore;
    Context context;
    Activity activity;

    public CodingListAdapter(Context context, Activity activity, DBStore dbStore , List<? extends SectionedListItem> objects){
        this.mInflater = LayoutInflater.from(context);
        // toArray with a presized array yields an array separate from the list, so later additions
        // to or removals from the list do not reach the menu.
        this.objects =  objects.toArray(new SectionedListItem[objects.size()]);
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return objects.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SectionedListItem obj = objects[position];

        holder.textTitle.setText(obj.Title);

        // Logs each row's title and Id on every bind, including when recycled holders are rebound
        // while scrolling.
        LogM.e("Id-Name:"+obj.Title+":"+obj.Id);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Positions map to screens in this order: 0 CPT, 1 E and M, 2 glasses and contact
                // lenses, 3 global period, 4 ICD-9 converter, 5 modifiers, 6 ICD-10. If the list
                // has more than seven items, taps on the extra rows start nothing.
                if(position ==0){
                    Intent intent =new Intent(context, CodingCPTActivity.class);
                    // obj.Id must be a decimal integer string. Otherwise parseInt throws
                    // NumberFormatException on the tap and no screen opens. Every branch parses
                    // the Id the same way, so this holds for all seven.
                    intent.putExtra("Id",Integer.parseInt(obj.Id));
                    context.startActivity(intent);
                    // Called right after startActivity, so slide_in and slide_out replace the
                    // default transition for this launch.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if(position ==1){
                    Intent intent =new Intent(context, CodingEAndMActivity.class);
                    intent.putExtra("Id",Integer.parseInt(obj.Id));
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if(position ==2){
                    Intent intent =new Intent(context, CodingGlassesCLActivity.class);
                    intent.putExtra("Id",Integer.parseInt(obj.Id));
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if(position ==3){
                    Intent intent =new Intent(context, CodingGlobalPeriodCLActivity.class);
                    intent.putExtra("Id",Integer.parseInt(obj.Id));
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if(position ==4){
                    Intent intent =new Intent(context, CodingICD9ConverterActivity.class);
                    intent.putExtra("Id",Integer.parseInt(obj.Id));
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if(position ==5){
                    Intent intent =new Intent(context, CodingModifiersActivity.class);
                    intent.putExtra("Id",Integer.parseInt(obj.Id));
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if(position ==6){
                    Intent intent =new Intent(context, CodingICD10Activity.class);
                    intent.putExtra("Id",Integer.parseInt(obj.Id));
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows reuse the row_calculator layout, which must contain a TextView with id textTitle
        // for the holder below to find.
        View view = mInflater.inflate(R.layout.row_calculator, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView textTitle;

        ViewHolder(View itemView) {
            super(itemView);
            // The cast only labels the lookup result; a view with this id that is not a TextView
            // would throw ClassCastException here.
            textTitle = (TextView) itemView.findViewById(R.id.textTitle);
        }
    }


}
