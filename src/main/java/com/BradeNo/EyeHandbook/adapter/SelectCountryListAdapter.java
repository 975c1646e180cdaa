/*
 * Lists CountryDoctor entries by country name on a picker screen and hands the tapped country back
 * to the screen that opened it. A tap packs the id, as a String, and the name into a result
 * Intent, sets RESULT_OK on mActivity, finishes it and plays a backward slide. A caller that
 * started this screen for a result reads the choice from that Intent. Rows are bound straight from
 * the caller's list, held by reference.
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
import com.BradeNo.EyeHandbook.responseModel.CountryDoctor;
import com.BradeNo.EyeHandbook.utils.LogM;

import java.util.List;

public class SelectCountryListAdapter extends RecyclerView.Adapter<SelectCountryListAdapter.ViewHolder> {

    private List<CountryDoctor> countries;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    Context context;
    private Activity mActivity;

    /**
     * mActivity has to be the picker screen itself, because a tap sets its result and finishes it.
     */
    public SelectCountryListAdapter(Context context, Activity mActivity, List<CountryDoctor> countries) {
        this.mInflater = LayoutInflater.from(context);
        this.countries = countries;
        this.context = context;
        this.mActivity = mActivity;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {

        holder.titleView.setText(countries.get(position).getCountryName());
        // Logs the country id through LogM on every bind, including rebinds while scrolling.
        LogM.e("Data text:",":"+countries.get(position).getCountryID());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                // String.valueOf stores the id as a String extra, so a receiver reads "CountryID"
                // with getStringExtra; for example an id of 42 arrives as "42".
                mIntent.putExtra("CountryID",String.valueOf(countries.get(position).getCountryID()));
                mIntent.putExtra("countryName",countries.get(position).getCountryName());
                // The result is set before finish so it is in place when the activity closes and
                // control returns to the caller.
                mActivity.setResult(Activity.RESULT_OK, mIntent);
                mActivity.finish();
                // The back animations are applied after finish so they play as this screen closes.
                mActivity.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
        });

    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_country_item, parent, false);
        return new ViewHolder(view);
    }




    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView titleView;


        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
        }

        @Override
        public void onClick(View view) {
            // Forwards to mClickListener only when one is set, passing the clicked view and the
            // holder's adapter position.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    // callback to respond to item click events
    public interface ItemClickListener {
        /**
         * Receives the clicked view and its position in the adapter.
         */
        void onItemClick(View view, int position);
    }
}
