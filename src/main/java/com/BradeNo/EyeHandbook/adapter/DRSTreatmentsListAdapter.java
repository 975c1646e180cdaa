package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.R;

import java.util.ArrayList;

/**
 * Text list of the treatment entries of a DRS stage, one string per row in row_dryeye_cal.
 */
public class DRSTreatmentsListAdapter extends RecyclerView.Adapter<DRSTreatmentsListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private ArrayList<String> arrayList;
    DBStore dbStore;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public DRSTreatmentsListAdapter(Context context, Activity activity, ArrayList<String> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // arrayList must be non-null. There is no empty-list fallback here, unlike
        // DMECalcListAdapter.
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // RecyclerView binds only positions below getItemCount, so this get stays in range.
        final String text = arrayList.get(position);
        holder.titleView.setText(text);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares its row layout with the DRS retina adapters.
        View view = mInflater.inflate(R.layout.row_dryeye_cal, parent, false);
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
