/*
 * Lists ICD-9 codes and opens their conversion screen. Each row shows mString2 and mString3, plus
 * the icd9Title view made visible with a fixed "Convert to ICD10 CM" label. Tapping a row logs the
 * title and starts CodingICD9ConverterDetailActivity with the trimmed mString2 under the "Title"
 * extra, then plays the slide transition.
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
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.activity.coding.CodingICD9ConverterDetailActivity;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class CodingICD9ConverterListAdapter extends RecyclerView.Adapter<CodingICD9ConverterListAdapter.ViewHolder>{
    private LayoutInflater mInflater;
    /**
     * Held by reference and read without a null check, so callers must pass a non-null list.
     */
    protected ArrayList<GeneralDataHolder> dbList;

    DBStore dbStore;
    Context context;
    Activity activity;

    public CodingICD9ConverterListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList){
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return dbList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GeneralDataHolder obj = dbList.get(position);

        holder.title.setText(obj.mString2);
        holder.subtitle.setText(obj.mString3);
        // Made visible on every bind, so every row in this list shows the label regardless of this
        // view's visibility in the shared layout.
        holder.icd9Title.setVisibility(View.VISIBLE);
        holder.icd9Title.setText("Convert to ICD10 CM");



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogM.e("click data:"+obj.mString2);
                Intent intent =new Intent(context, CodingICD9ConverterDetailActivity.class);
                // Trimmed so that a stored title such as " ABC " reaches the detail screen as
                // "ABC". The detail activity receives a String here, not a numeric id.
                intent.putExtra("Title",obj.mString2.trim());
                context.startActivity(intent);
                // Applied after startActivity, so this launch uses the slide_in and slide_out
                // animations instead of the default transition.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.row_coding_sectioned_list_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView separator, title,icd9Title, subtitle, gemFlagData;

        ViewHolder(View itemView) {
            super(itemView);
            separator = itemView.findViewById(R.id.separator);
            title = itemView.findViewById(R.id.title);
            icd9Title = itemView.findViewById(R.id.icd9_title);
            subtitle = itemView.findViewById(R.id.subtitle);
            gemFlagData = itemView.findViewById(R.id.gemFalgData);
        }
    }
}
