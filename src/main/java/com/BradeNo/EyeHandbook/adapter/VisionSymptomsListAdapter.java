/*
 * Lists vision symptom entries, showing each entry's mString1 as the title and a background image
 * chosen by the row's position. Tapping a row opens VisionSymptomsDetailActivity with that title.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.DB.DBStore;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.GeneralDataHolder;
import com.BradeNo.EyeHandbook.activity.visionStmptoms.VisionSymptomsDetailActivity;

import java.util.ArrayList;

public class VisionSymptomsListAdapter extends RecyclerView.Adapter<VisionSymptomsListAdapter.ViewHolder> {
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show after a notify
     * call.
     */
    protected ArrayList<GeneralDataHolder> dbList;

    private LayoutInflater mInflater;
    DBStore dbStore;

    Context context;
    Activity activity;

    public VisionSymptomsListAdapter(Context context, Activity activity, DBStore dbStore, ArrayList<GeneralDataHolder> dbList) {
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
    public void onBindViewHolder(ViewHolder holder, final int i) {
        // Final so the click listener below captures this row's entry.
        final GeneralDataHolder model = dbList.get(i);
        holder.titleView.setText(model.mString1);
        // Logs each title at error level on every bind, including rebinds while scrolling.
        Log.e("Title", ":" + model.mString1);

        // The image depends only on the position, not on the entry, so the data must come in the
        // same order as these drawables: entry 0 gets the glaucoma image and entry 14 the stardust
        // one. Positions 15 and up make no call here and keep whatever background the row view
        // already had.
        if (i ==0) {
            holder.imageView.setBackgroundResource(R.drawable.vs_advanced_glaucoma_4_t);
        } else if (i ==1) {
            holder.imageView.setBackgroundResource(R.drawable.vs_astigmatism_4_t);
        } else if (i ==2) {
            holder.imageView.setBackgroundResource(R.drawable.vs_cataract_4_t);
        }else if (i ==3) {
            holder.imageView.setBackgroundResource(R.drawable.vs_diplopia_4_t);
        }else if (i ==4) {
            holder.imageView.setBackgroundResource(R.drawable.vs_flashes_of_light_4_t);
        }else if (i ==5) {
            holder.imageView.setBackgroundResource(R.drawable.vs_floaters_4_t);
        }else if (i ==6) {
            holder.imageView.setBackgroundResource(R.drawable.vs_glare_4_t);
        }else if (i ==7) {
            holder.imageView.setBackgroundResource(R.drawable.vs_macular_degeneration_4_t);
        }else if (i ==8) {
            holder.imageView.setBackgroundResource(R.drawable.vs_metamorphopsia_4_t);
        }else if (i ==9) {
            holder.imageView.setBackgroundResource(R.drawable.vs_normal_vision_4_t);
        }else if (i ==10) {
            holder.imageView.setBackgroundResource(R.drawable.vs_red_green_colorblind_4_t);
        }else if (i ==11) {
            holder.imageView.setBackgroundResource(R.drawable.vs_refractive_error_4_t);
        }else if (i ==12) {
            holder.imageView.setBackgroundResource(R.drawable.vs_retinal_detachment_4_t);
        }else if (i ==13) {
            holder.imageView.setBackgroundResource(R.drawable.vs_scintillating_scotoma_4_t);
        }else if (i ==14) {
            holder.imageView.setBackgroundResource(R.drawable.vs_stardust_4_t);
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VisionSymptomsDetailActivity.class);
                // The detail screen is told which symptom to show by its title text, not by a
                // position or id, so titles passed here must match what that screen expects.
                intent.putExtra("name", model.mString1);
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

            }
        });
    }

    @Override
    public VisionSymptomsListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the inflater built from the constructor's context. attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.row_vision_symptoms, viewGroup, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        ViewHolder(View view) {

            super(view);

            imageView = (ImageView)view.findViewById(R.id.imageView);
            titleView = (TextView) view.findViewById(R.id.textTitle);
        }
    }
}
