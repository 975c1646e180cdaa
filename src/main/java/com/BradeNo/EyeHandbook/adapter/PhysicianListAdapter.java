/*
 * Shows the physician section's menu as a list of named rows and opens a different screen for each
 * row, chosen by the row's id. Each bind sets the row's title and a click listener that compares
 * the id with the strings "1" through "12" and starts the matching activity with a slide
 * animation. Only the testing screen receives an extra ("from" set to 0). A row whose id matches
 * none of these strings shows its title but does nothing when tapped.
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
import com.BradeNo.EyeHandbook.activity.EyeDiagram.EyeDiagramActivity;
import com.BradeNo.EyeHandbook.activity.Testing.TestingActivity;
import com.BradeNo.EyeHandbook.activity.calculator.CalculatorActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingActivity;
import com.BradeNo.EyeHandbook.activity.equipments.EquipmentsActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasListNewActivity;
import com.BradeNo.EyeHandbook.activity.eye_wiki.EyeWikiActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualActivity;
import com.BradeNo.EyeHandbook.activity.meds.MedsNewActivity;
import com.BradeNo.EyeHandbook.activity.references.ReferencesActivity;
import com.BradeNo.EyeHandbook.activity.rss.RSSActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentActivity;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.List;

public class PhysicianListAdapter extends RecyclerView.Adapter<PhysicianListAdapter.ViewHolder> {
    Context context;
    Activity activity;
    private LayoutInflater mInflater;
    /**
     * The menu entries; each one's id selects the target screen and its name is the text shown.
     */
    private List<PhysicanListModel> physicanListModels;

    public PhysicianListAdapter(Context context, Activity activity, List<PhysicanListModel> physicanListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.physicanListModels = physicanListModels;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return physicanListModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The row text comes from the entry's name, not its id.
        holder.titleView.setText(physicanListModels.get(position).getName());
        // A new listener is attached on every bind, replacing the one left by the holder's
        // previous position, so a recycled row never opens the wrong screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are compared as strings with equals, so "01" or " 1" match nothing; a null
                // id would make this call throw a NullPointerException.
                if (physicanListModels.get(position).getId().equals("1")) {
                    Intent intent = new Intent(context, CalculatorActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("2")) {
                    Intent intent = new Intent(context, CodingActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("3")) {
                    Intent intent = new Intent(context, EquipmentsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("4")) {
                    Intent intent = new Intent(context, EyeAtlasListNewActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("5")) {
                    Intent intent = new Intent(context, ManualActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("6")) {
                    Intent intent = new Intent(context, MedsNewActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("7")) {
                    Intent intent = new Intent(context, ReferencesActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("8")) {
                    Intent intent = new Intent(context, RSSActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (physicanListModels.get(position).getId().equals("9")) {
                    Intent intent = new Intent(context, TestingActivity.class);
                    // Only this branch adds an extra; the value 0 is what the testing screen
                    // receives when opened from this menu.
                    intent.putExtra("from", 0);

                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (physicanListModels.get(position).getId().equals("10")) {
                    Intent intent = new Intent(context, TretmentActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
                else if (physicanListModels.get(position).getId().equals("11")) {
                    Intent intent = new Intent(context, EyeWikiActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }else if (physicanListModels.get(position).getId().equals("12")) {
                    Intent intent = new Intent(context, EyeDiagramActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored and one holder type serves all
        // rows.
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            // textTitle must exist in row_physician, or titleView is null and binding fails.
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
        }
    }
}
