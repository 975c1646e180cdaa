/*
 * Lists country names for the user to pick from and returns the chosen one to the launching
 * screen. A tap puts the name under "data" and the id under "countryId" in a result intent, sets
 * result code 6 and finishes the activity. As a BubbleTextGetter it also gives the fast scroller
 * the first letter of the name at a position.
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

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.CountryListResponse;
import com.BradeNo.EyeHandbook.utils.RecyclerViewFastScroller;

import java.util.List;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    private LayoutInflater mInflater;
    private List<CountryListResponse.CountryResponse> countries;
    Context context;
    Activity activity;

    // data is passed into the constructor
    public CountryListAdapter(Context context, Activity activity, List<CountryListResponse.CountryResponse> countries) {
        this.mInflater = LayoutInflater.from(context);
        this.countries = countries;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        if (countries.get(pos) != null)
            return Character.toString(countries.get(pos).getName().charAt(0));
        else
            return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.nameView.setText(countries.get(position).getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // position is the value captured at bind time, and the list is read again only
                // when the tap happens.
                intent.putExtra("data", countries.get(position).getName());
                intent.putExtra("countryId", countries.get(position).getId());
                // The launching screen must check for result code 6 in onActivityResult to read
                // these extras.
                activity.setResult(6, intent);
                activity.finish();
                // Applied after finish so the closing screen uses the back-slide animation.
                activity.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_country, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.textTitle);
        }
    }
}
