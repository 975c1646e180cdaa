/*
 * Lists a doctor's clinic locations. Each row shows the clinic name, a comma-joined address, and
 * phone, email and map sections that appear only when the location has that data. Tapping the
 * email section opens a send chooser with the address filled in. Tapping the map section opens
 * MapDisplayActivity with the location's coordinates. The constructor creates the inflater and
 * keeps the list, activity and context for later use by onCreateViewHolder and the click handlers.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.doctorProfile.MapDisplayActivity;
import com.BradeNo.EyeHandbook.responseModel.DoctorMoreLocationResponse;
import com.BradeNo.EyeHandbook.utils.ProgressUtils;

import java.util.List;

public class DoctorMoreLocationListAdapter extends RecyclerView.Adapter<DoctorMoreLocationListAdapter.ViewHolder> {
    Context context;
    Activity activity;

    String doctorId;
    /**
     * This is copied from the constructor argument. It is not read anywhere in this class.
     */
    int listType= 0;

    private List<DoctorMoreLocationResponse> locations;

    private ProgressUtils progressUtils;
    // data is passed into the constructor
    public DoctorMoreLocationListAdapter(int listType, Context context, Activity activity, String doctorId, List<DoctorMoreLocationResponse> locations) {
        // This inflater is made from the constructor's context and reused for every row in
        // onCreateViewHolder.
        this.mInflater = LayoutInflater.from(context);
        this.locations = locations;
        this.context = context;
        this.activity = activity;
        this.doctorId = doctorId;
        this.listType = listType;
        progressUtils = new ProgressUtils(activity);
    }

    // inflates the row layout from xml when needed
    @Override
    public DoctorMoreLocationListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_location_item, parent, false);
        return new DoctorMoreLocationListAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(DoctorMoreLocationListAdapter.ViewHolder holder, final int position) {
        // TextUtils.isEmpty treats null as empty, so a null name and a "" name both show the
        // fallback text.
        if (!TextUtils.isEmpty(locations.get(position).getClinicName())){
            holder.titleView.setText(locations.get(position).getClinicName());
        } else {
            holder.titleView.setText("Clinic name not available!");
        }

        // The three parts are joined with no checks. A missing part shows up as "null" in the
        // text, for example "12 Main St,null,India".
        holder.addressView.setText(locations.get(position).getClinicAddress()+","+locations.get(position).getStateName()+","+locations.get(position).getCountry());


        // Visibility is set in both branches because recycled rows keep their earlier state. When
        // the section is hidden, the old number stays in callView but is not shown.
        if (!TextUtils.isEmpty(locations.get(position).getWorkNumber())){
            holder.callView.setText(locations.get(position).getWorkNumber());
            holder.phoneLayout.setVisibility(View.VISIBLE);
        } else {
            holder.phoneLayout.setVisibility(View.GONE);
        }


        // The check is on the email string. Visibility is toggled on mailLayout, while the click
        // goes on the inner emailLayout.
        if (!TextUtils.isEmpty(locations.get(position).getWorkEmail())) {
            holder.mailLayout.setVisibility(View.VISIBLE);

            holder.emailView.setText(locations.get(position).getWorkEmail());

            holder.emailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // EXTRA_EMAIL needs a String array. The address is read again from the list
                    // when the user taps, using the position captured at bind time.
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{locations.get(position).getWorkEmail()});
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                    // The rfc822 type limits the chooser to apps that handle email messages.
                    intent.setType("message/rfc822");
                    activity.startActivity(Intent.createChooser(intent, "Send Email"));
                }
            });
        } else {
            holder.mailLayout.setVisibility(View.GONE);
        }

        // Both coordinates must be nonzero. A location with lat 0.0 and lng 77.5 has its map
        // section hidden.
        if (!(locations.get(position).getLAT() == 0.00) && !(locations.get(position).getLONG() == 0.00)){
            holder.locationLayout.setVisibility(View.VISIBLE);

            holder.locationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The place and address extras are fixed labels. Only the lat and lng doubles
                    // come from the location.
                    activity.startActivity(new Intent(activity, MapDisplayActivity.class).putExtra("place", "Place")
                            .putExtra("address", "Located here")
                            .putExtra("lat", locations.get(position).getLAT())
                            .putExtra("lng", locations.get(position).getLONG())
                    );
                }
            });
        } else {
            holder.locationLayout.setVisibility(View.GONE);
        }

        // A do-nothing listener is set on the whole row at each bind, so tapping outside the email
        // and map sections has no effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return locations.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleView;
        TextView addressView;
        TextView emailView;
        TextView callView;

        LinearLayout emailLayout;
        LinearLayout callLayout, locationLayout;
        LinearLayout addressLayout, phoneLayout, mailLayout;

        /**
         * Every section layout is looked up once here, so onBindViewHolder only changes text,
         * visibility and listeners.
         */
        ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
            addressView = (TextView) itemView.findViewById(R.id.textViewAddress);
            emailView = (TextView) itemView.findViewById(R.id.textViewEmail);
            callView = (TextView) itemView.findViewById(R.id.textViewCall);

            emailLayout = (LinearLayout) itemView.findViewById(R.id.llEmail);
            callLayout = (LinearLayout) itemView.findViewById(R.id.llCall);
            locationLayout = (LinearLayout) itemView.findViewById(R.id.llLocation);
             addressLayout = (LinearLayout) itemView.findViewById(R.id.llAddress);
            phoneLayout = (LinearLayout) itemView.findViewById(R.id.llPhone);
            mailLayout = (LinearLayout) itemView.findViewById(R.id.llMail);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private LayoutInflater mInflater;

    private DoctorMoreLocationListAdapter.ItemClickListener mClickListener;
}
