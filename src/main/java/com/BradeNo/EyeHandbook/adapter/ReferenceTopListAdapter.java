/*
 * Shows a list of reference entries by name and sends a tap on a row to a screen chosen by the
 * entry's id. onCreateViewHolder inflates row_physician, the ViewHolder keeps its title TextView,
 * and onBindViewHolder sets the name and installs a click listener. The listener logs an analytics
 * event on every tap, then compares the id with "1" through "13" in order and starts the matching
 * activity, followed by a slide transition on the host activity. Some ids log extra analytics
 * events first. An id that matches no branch only logs the first event and opens nothing.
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

import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.EyeDiagram.EyeDiagramActivity;
import com.BradeNo.EyeHandbook.activity.EyeNet.EyeNetActivity;
import com.BradeNo.EyeHandbook.activity.WebViewActivity;
import com.BradeNo.EyeHandbook.activity.coding.CodingActivity;
import com.BradeNo.EyeHandbook.activity.directory.NewDirectoryActivity;
import com.BradeNo.EyeHandbook.activity.equipments.EquipmentsActivity;
import com.BradeNo.EyeHandbook.activity.eyeAtlas.EyeAtlasListNewActivity;
import com.BradeNo.EyeHandbook.activity.eye_wiki.EyeWikiActivity;
import com.BradeNo.EyeHandbook.activity.manual.ManualActivity;
import com.BradeNo.EyeHandbook.activity.meds.MedsNewActivity;
import com.BradeNo.EyeHandbook.activity.patientEducation.PatientEduActivity;
import com.BradeNo.EyeHandbook.activity.tretment.TretmentActivity;
import com.BradeNo.EyeHandbook.activity.visionStmptoms.VisionSymptomsActivity;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.List;

public class ReferenceTopListAdapter extends RecyclerView.Adapter<ReferenceTopListAdapter.ViewHolder> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    /**
     * Held by reference and not copied, so the caller's list is the adapter's data; later changes
     * to it appear only after the usual RecyclerView notify calls.
     */
    private List<PhysicanListModel> physicanListModels;
    /**
     * Used to build intents and to call startActivity without FLAG_ACTIVITY_NEW_TASK, so it is
     * expected to be an Activity context.
     */
    Context context;
    /**
     * Kept separately because overridePendingTransition is an Activity method; it applies the
     * slide animation to the activity that was just started.
     */
    Activity activity;



    // data is passed into the constructor
    public ReferenceTopListAdapter(Context context, Activity activity, List<PhysicanListModel> physicanListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.physicanListModels = physicanListModels;
        this.context = context;
        this.activity = activity;


    }

    // inflates the row layout from xml when needed
    @Override
    public ReferenceTopListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent only supplies layout params; RecyclerView attaches
        // the row itself.
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
        return new ReferenceTopListAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ReferenceTopListAdapter.ViewHolder holder, int position) {
        // Each bind replaces the listener on the recycled itemView, so a reused row never keeps
        // the click target of the item it showed before.
        holder.titleView.setText(physicanListModels.get(position).getName());

        // each item id opens its own screen
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged on every tap before any id check, with the entry name used as both label
                // and value.
                MyApplication.logFirebaseAnalyticEvent("FAAppear", physicanListModels.get(position).getName(), "Reference", physicanListModels.get(position).getName());

                // Ids are compared as strings from "1" to "13", and the first equal branch runs;
                // for example, an entry with id "12" fails eleven checks and then opens
                // EyeDiagramActivity.
                if (physicanListModels.get(position).getId().equals("1")) {
                   // Ids "1", "2", "3", "5", "6", "10" and "12" navigate with no analytics beyond
                   // the event logged above.
                   Intent intent = new Intent(context, CodingActivity.class);
                    context.startActivity(intent);
                    // Called right after startActivity so the slide_in/slide_out pair replaces the
                    // default transition for this launch.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("2")) {
                   Intent intent = new Intent(context, NewDirectoryActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("3")) {
                   Intent intent = new Intent(context, ManualActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("4")) {

                    // Eye Atlas is one of the branches that records two extra analytics events
                    // before it navigates: one through MyApplication and one through EHBUtil with
                    // the host activity.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Eye Atlas",  "EHB Home:EHB Physician", "Reference");

                    EHBUtil.onGAEvent(activity,"EHB Physician:Eye Atlas");
                    Intent intent = new Intent(context, EyeAtlasListNewActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


                }

                else if (physicanListModels.get(position).getId().equals("5")) {
                   Intent intent = new Intent(context, EyeWikiActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("6")) {
                    Intent intent = new Intent(context, EyeNetActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("7")) {

                    MyApplication.logGoogleAnalyticEvent("Clicked", "Meds",  "EHB Home:EHB Physician", "Reference");
                    EHBUtil.onGAEvent(activity,"EHB Physician:Meds");

                   Intent intent = new Intent(context, MedsNewActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("8")) {
                    // Ids "8", "9" and "11" use a patient-section category string with a trailing
                    // space in the MyApplication event and an "EHB Patient" label in EHBUtil,
                    // unlike the physician labels used for "4" and "7".
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Patient Education",  "EHB Home:EHB Patient ", "Reference");

                    EHBUtil.onGAEvent(activity,"EHB Patient:Patient Education");
                    Intent intent = new Intent(context, PatientEduActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (physicanListModels.get(position).getId().equals("9")) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Treatment",  "EHB Home:EHB Patient ", "Reference");

                    EHBUtil.onGAEvent(activity,"EHB Patient:Treatment");
                  Intent intent = new Intent(context, TretmentActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("10")) {

                 Intent intent = new Intent(context, EquipmentsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("11")) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Vision Symptoms",  "EHB Home:EHB Patient ", "Reference");
                    EHBUtil.onGAEvent(activity,"EHB Patient:Vision Symptoms");
                  Intent intent = new Intent(context, VisionSymptomsActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


                }
                else if (physicanListModels.get(position).getId().equals("12")) {


                    Intent intent = new Intent(context, EyeDiagramActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }

                else if (physicanListModels.get(position).getId().equals("13")) {

                    // This branch logs only the MyApplication event and makes no EHBUtil call.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Artificial Tears Vademecum",  "EHB Home:EHB Patient ", "Reference");

                    // Unlike the other branches, this intent is built and started from the
                    // activity, and it carries the page address and title as "link" and "title"
                    // extras for WebViewActivity.
                    Intent i = new Intent(activity, WebViewActivity.class);
                    i.putExtra("link", "http://www.lagrimasartificiales.info/indexen.php");
                    i.putExtra("title", "Artificial Tears Vademecum");
                    activity.startActivity(i);

                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                }
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count follows the list size directly, so an empty list shows no rows.
        return physicanListModels.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder so that binding does not repeat findViewById.
         */
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);

        }
    }

}
