/*
 * Lists history entries by mString1 and opens the history detail screen when a row is clicked.
 * Unlike the other reference lists, the click logs no analytics event. The listener sends three
 * extras: the heading, mString2 alone, and one string built by joining mString2 through mString5
 * with blank lines. The list is the caller's reference and is read by position for binding and the
 * count.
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
import com.BradeNo.EyeHandbook.activity.references.ReferencesHistoryDetailActivity;

import java.util.ArrayList;

public class ReferencesHistoryListAdapter extends RecyclerView.Adapter<ReferencesHistoryListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    DBStore dbStore;
    /**
     * Backing rows; each needs mString1 for the title and mString2 to mString5 for the detail
     * text.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public ReferencesHistoryListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> db_list) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = db_list;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured so the listener needs only the item, which is why position is not declared
        // final here.
        final GeneralDataHolder item = dbList.get(position);

        holder.titleView.setText(item.mString1);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ReferencesHistoryDetailActivity.class);
                // Extra "title" carries the heading, and "title1" carries mString2 by itself.
                intent.putExtra("title", item.mString1);
                intent.putExtra("title1", item.mString2);
                // Joins four fields with blank lines: "A", "B", "C", "D" give "A\n\nB\n\nC\n\nD".
                // mString2 therefore appears both here and in "title1", and a null field is joined
                // as the text "null".
                intent.putExtra("title2", (item.mString2 + "\n\n" + item.mString3 + "\n\n" + item.mString4 + "\n\n" + item.mString5));

                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return dbList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView separatorView;
        TextView titleView;

        /**
         * The separator and title are looked up once per holder; only the title is set when
         * binding.
         */
        ViewHolder(View itemView) {
            super(itemView);

            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);

        }
    }

}
