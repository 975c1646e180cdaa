/*
 * Shows the current profession entries of a profile as a list of name rows. Unlike the picker
 * adapter, its rows and count come from professionItems; dbList and dbStore are stored but not
 * read here. The item list must hold only ProfessionProfileItem objects, since each row casts its
 * entry to that type.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.Entities.ProfessionProfileItem;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;

import java.util.ArrayList;

public class ProfileProfessionListAdapterNew extends RecyclerView.Adapter<ProfileProfessionListAdapterNew.ViewHolder> {
    Context context;
    Activity activity;
    protected ArrayList<GeneralDataHolder> dbList;

    /**
     * Raw list whose entries must be ProfessionProfileItem, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    ArrayList professionItems;
    DBStore dbStore;
    private LayoutInflater mInflater;

    public ProfileProfessionListAdapterNew(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList, ArrayList<ProfessionProfileItem> professionItems) {
        this.mInflater = LayoutInflater.from(context);
        this.dbList = dbList;
        this.professionItems = professionItems;
        this.dbStore = dbStore;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Counts the profession entries, not dbList, so an empty professionItems shows an empty
        // list whatever dbList holds.
        return professionItems.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final ProfessionProfileItem dataHolder = (ProfessionProfileItem)professionItems.get(position);
        // Shows the entry's Name field; the picker adapter fills Name with the same text as the
        // title.
        holder.titleView.setText(dataHolder.Name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the references row layout; its separator view is looked up but not filled here.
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
