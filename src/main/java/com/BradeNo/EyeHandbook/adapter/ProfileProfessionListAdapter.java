/*
 * Lets the user pick a profession from a list of title rows and returns the choice to the calling
 * screen. Rows are built from dbList; tapping one first merges into professionItems every dbList
 * entry whose title is not already there, then returns the tapped title as the result and closes
 * the activity. Because professionItems is the caller's own list object, the entries added during
 * the merge stay visible to the caller after this screen closes.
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
import com.BradeNo.EyeHandbook.Entities.ProfessionProfileItem;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.ArrayList;

public class ProfileProfessionListAdapter extends RecyclerView.Adapter<ProfileProfessionListAdapter.ViewHolder> {
    Context context;
    Activity activity;
    /**
     * Source rows; mString2 is used as the display title and match key, and mString1 as the id.
     */
    protected ArrayList<GeneralDataHolder> dbList;
    String placeholder = "";
    /**
     * Kept as a raw ArrayList holding ProfessionProfileItem objects; it is cast back in the click
     * handler.
     */
    ArrayList professionItems;
    DBStore dbStore;
    private LayoutInflater mInflater;

    public ProfileProfessionListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList, ArrayList<ProfessionProfileItem> professionItems) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.professionItems = professionItems;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return dbList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Captured as final so the click handler returns the title of the row that was bound.
        final GeneralDataHolder dataHolder = dbList.get(position);
        holder.titleView.setText(dataHolder.mString2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Add every list entry that is not yet among the profession items
                for (GeneralDataHolder listItem : dbList) {
                    boolean isFound = false;
                    for(ProfessionProfileItem item:(ArrayList<ProfessionProfileItem>)professionItems) {
                        // Match by exact title: mString2 against the item's Title, so different
                        // case or spacing counts as a new entry.
                        if (listItem.mString2.equals(item.Title)) {
                            isFound = true;
                        LogM.e("Profile:"+item.Name);
                        LogM.e("Profile:"+item.Title);

                            break;
                        }
                        // Logged for each item compared that does not match.
                        LogM.e("isFound:"+isFound);
                    }
                    if(!isFound) {
                        // A copied entry takes its title as category, title and name alike, and
                        // mString1 as its id.
                        ProfessionProfileItem item = new ProfessionProfileItem();
                        item.Category = listItem.mString2;
                        item.Title = listItem.mString2;
                        item.Name = listItem.mString2;
                        item.Id = listItem.mString1;
                        professionItems.add(item);
                    }
                }

                Intent returnIntent = new Intent();
                returnIntent.putExtra("data", dataHolder.mString2);
                // Result code 2 with the "data" extra carrying the tapped title; the calling
                // screen must check for this code to read it.
                activity.setResult(2, returnIntent);
                activity.finish();

                // Uses the back-direction slide animations because this screen is closing.
                activity.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);

            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView separatorView;
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            separatorView = (TextView) itemView.findViewById(R.id.separator);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
