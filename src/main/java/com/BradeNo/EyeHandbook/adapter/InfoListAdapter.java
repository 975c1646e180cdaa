/*
 * Shows PhysicanListModel entries as title rows and turns a tap on a row into navigation chosen by
 * the entry's id string. RecyclerView calls getItemCount for the row count, onCreateViewHolder to
 * inflate row_physician, and onBindViewHolder to set the name and attach a click listener. Ids 1,
 * 3, 4 and 5 open InfoDetailActivity with a title and an .htm link extra, id 2 opens
 * InfoAuthorActivity, id 7 opens InfoPressActivity, and id 6 shows a rating dialog. The list is
 * held by reference, so its contents at bind and tap time decide what is shown and launched.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.InfoAuthorActivity;
import com.BradeNo.EyeHandbook.activity.InfoDetailActivity;
import com.BradeNo.EyeHandbook.activity.InfoPressActivity;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.List;

public class InfoListAdapter extends RecyclerView.Adapter<InfoListAdapter.ViewHolder> {

    /**
     * Used to start every screen and to build the rating dialog, so it must be able to show a
     * dialog, as an Activity can.
     */
    Context context;
    private LayoutInflater mInflater;
    /**
     * The caller's list itself is stored, so later changes to it show here once the adapter is
     * notified.
     */
    private List<PhysicanListModel> physicanListModels;
    /**
     * Needed only for overridePendingTransition, which a plain Context lacks.
     */
    Activity activity;

    public InfoListAdapter(Context context, Activity activity, List<PhysicanListModel> physicanListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.physicanListModels = physicanListModels;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Read on each call, so the list must not be null.
        return physicanListModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.titleView.setText(physicanListModels.get(position).getName());
        // The listener captures the bound position and reads the model again when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids are compared as exact strings, so each model's id must be non-null, and an
                // id outside "1" to "7" matches no branch and the tap does nothing.
                if (physicanListModels.get(position).getId().equals("1")) {
                    Intent intent = new Intent(context, InfoDetailActivity.class);
                    // InfoDetailActivity receives a display title and a link naming an .htm page;
                    // ids 3, 4 and 5 pass the same two extras with other values.
                    intent.putExtra("title", "About");
                    intent.putExtra("link", "About.htm");
                    context.startActivity(intent);
                    // Called right after startActivity so the slide animation applies to this
                    // transition.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (physicanListModels.get(position).getId().equals("2")) {
                    // Ids 2, 3, 4, 6 and 7 record an event before acting; ids 1 and 5 record none.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Authors", "EHB Info Button", "Info");
                    Intent intent = new Intent(context, InfoAuthorActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (physicanListModels.get(position).getId().equals("3")) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Contact", "EHB Info Button", "Info");
                    Intent intent = new Intent(context, InfoDetailActivity.class);
                    intent.putExtra("title", "Contact");
                    intent.putExtra("link", "Contact.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (physicanListModels.get(position).getId().equals("4")) {
                    // Unlike the other branches, the event's second argument is the row's own name
                    // rather than a fixed word.
                    MyApplication.logGoogleAnalyticEvent("Clicked", physicanListModels.get(position).getName(), "EHB Info Button", "Info");
                    Intent intent = new Intent(context, InfoDetailActivity.class);
                    intent.putExtra("title", "Developer");
                    intent.putExtra("link", "Developer.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (physicanListModels.get(position).getId().equals("5")) {
                    Intent intent = new Intent(context, InfoDetailActivity.class);
                    intent.putExtra("title", "Notice");
                    intent.putExtra("link", "Notice.htm");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (physicanListModels.get(position).getId().equals("7")) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Press", "EHB Info Button", "Info");
                    Intent intent = new Intent(context, InfoPressActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (physicanListModels.get(position).getId().equals("6")) {
                    // Id 7 is tested before id 6, which has no effect because the ids are distinct
                    // exact strings.
                    MyApplication.logGoogleAnalyticEvent("Clicked", "Rate", "EHB Info Button", "Info");

                    // AlertDialog needs a window-capable context, so the adapter's context must be
                    // an Activity here.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Eye Handbook");
                    builder.setMessage("Please Rate Us! Your feedback guides us in delivering more content and better functionality");
                    //button YES
                    builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Rate opens the app's store listing through whatever handles the
                            // ACTION_VIEW intent; no slide animation is applied to it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                    "https://market.android.com/details?id=com.BradeNo.EyeHandbook"));
                            context.startActivity(intent);
                        }
                    });
                    //button NO
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only dismisses the dialog; nothing else is recorded or
                            // launched.
                            dialog.cancel();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }

            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the row's layout params resolve.
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        ViewHolder(View view) {
            super(view);
            // The row layout must contain a view with id textTitle, or titleView is null and
            // binding fails.
            titleView = view.findViewById(R.id.textTitle);
        }
    }

}
