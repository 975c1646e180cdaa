/*
 * Shows a doctor's profile tools as cards, each with an icon loaded through Glide and a title;
 * tools whose display flag is false are dimmed and disabled. A tap is routed by the tool's numeric
 * id to one of six doctor-profile screens. Each of them gets the doctorId, and the about screen
 * also gets the name, the about text and the image. The doctor fields are fixed at construction
 * and shared by every row.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.doctorProfile.AboutTheDoctorActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorFormsActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorGalleryActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorLocationActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorPtEduListActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorServicesListActivity;
import com.BradeNo.EyeHandbook.responseModel.DoctorProfileToolsModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DoctorProfileToolsAdapter extends RecyclerView.Adapter<DoctorProfileToolsAdapter.ViewHolder> {
    Context context;
    Activity activity;
    /**
     * The list is final and is read directly; its order decides the order of the cards.
     */
    private final List<DoctorProfileToolsModel> tools;
    private final LayoutInflater mInflater;
    private final String doctorName;
    private final String doctorId;
    private final String aboutUs;
    private final String doctorImage;

    /**
     * The parameter order (name, image, id, about) differs from the field order, so callers must
     * match this signature exactly.
     */
    public DoctorProfileToolsAdapter(Context context, Activity activity, String doctorName, String doctorImage, String doctorId, String aboutUs,
                                     List<DoctorProfileToolsModel> tools) {
        this.mInflater = LayoutInflater.from(context);
        this.tools = tools;
        this.context = context;
        this.activity = activity;
        this.doctorName = doctorName;
        this.doctorId = doctorId;
        this.aboutUs = aboutUs;
        this.doctorImage = doctorImage;
    }

    @Override
    public DoctorProfileToolsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_doctor_tools, parent, false);
        return new DoctorProfileToolsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoctorProfileToolsAdapter.ViewHolder holder, final int position) {
        // The tool is captured here for both the view setup and the click listener set below.
        DoctorProfileToolsModel tool = tools.get(position);

        // The same placeholder is shown while the icon loads and when the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image);

        Glide.with(context).load(tool.getIcon()).apply(requestOptions).into(holder.iconView);
        holder.nameView.setText(tool.getTitle());

        // Both branches set the enabled state and the alpha, so a recycled holder never keeps the
        // dimming of the tool it showed before. An alpha of 0.5 marks a hidden tool.
        if (tool.isDisplay()) {
            holder.cardView.setEnabled(true);
            holder.cardView.setAlpha((float) 1.0);

        } else {
            holder.cardView.setEnabled(false);
            holder.cardView.setAlpha((float) 0.5);
        }

        // The listener is on itemView, separate from the card whose enabled state is set above.
        // Ids outside 1 to 6 match no branch and the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Id 1 is the only branch that passes the name, about text and image along with
                // doctorId.
                if (tool.getId() == 1) {
                    Intent intent = new Intent(activity, AboutTheDoctorActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    intent.putExtra("doctorName", doctorName);
                    intent.putExtra("about", aboutUs);
                    intent.putExtra("doctorImage", doctorImage);
                    activity.startActivity(intent);
                    // Each branch calls overridePendingTransition right after startActivity so the
                    // slide animation applies to that screen change.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (tool.getId() == 2) {
                    Intent intent = new Intent(activity, DoctorLocationActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (tool.getId() == 3) {
                    Intent intent = new Intent(activity, DoctorGalleryActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (tool.getId() == 4) {
                    Intent intent = new Intent(activity, DoctorFormsActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (tool.getId() == 5) {
                    Intent intent = new Intent(activity, DoctorPtEduListActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (tool.getId() == 6) {
                    Intent intent = new Intent(activity, DoctorServicesListActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    // parent activity will implement this method to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

// stores and recycles views as they are scrolled off screen

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * The row views are looked up once when the holder is created.
         */
        TextView nameView;
        ImageView iconView;
        CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.textViewName);
            iconView = (ImageView) itemView.findViewById(R.id.imageView);
            cardView = (CardView) itemView.findViewById(R.id.cardView);

        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    private DoctorProfileToolsAdapter.ItemClickListener mClickListener;
}
