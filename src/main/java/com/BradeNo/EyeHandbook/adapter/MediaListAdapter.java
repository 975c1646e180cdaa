/*
 * Lists the media menu entries as row_physician rows and sends a tap to a screen chosen by the
 * entry's string id. Each bind sets the name and attaches a click handler. The handler logs a
 * Firebase event, then compares the id against fixed strings in an if-else chain and starts the
 * matching activity with a slide transition. Ids "1" and "3" add a "filter" extra, id "5" adds a
 * "from" extra, and only id "6" also logs a Google Analytics event. Ids are compared with equals
 * on the returned value, so every entry needs a non-null id.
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

import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.audio.AudioActivity;
import com.BradeNo.EyeHandbook.activity.ebook.EbookActivity;
import com.BradeNo.EyeHandbook.activity.flashCard.FlashCardListActivity;
import com.BradeNo.EyeHandbook.activity.lectures.LecturesActivity;
import com.BradeNo.EyeHandbook.activity.media.MyDownloadActivity;
import com.BradeNo.EyeHandbook.activity.movie.MovieActivity;
import com.BradeNo.EyeHandbook.activity.slides.SlidesActivity;
import com.BradeNo.EyeHandbook.activity.videos.VideoActivity;
import com.BradeNo.EyeHandbook.responseModel.PhysicanListModel;

import java.util.List;

public class MediaListAdapter extends RecyclerView.Adapter<MediaListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * The list is kept by reference. Both getItemCount and the click handlers read it again, so a
     * caller that changes it must then call a notify method.
     */
    private List<PhysicanListModel> physicanListModels;
    Activity activity;
    Context context;

    public MediaListAdapter(Context context, Activity activity, List<PhysicanListModel> physicanListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.physicanListModels = physicanListModels;
        this.context = context;
        this.activity = activity;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return physicanListModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.textTitle);
        }

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The click handler reads the entry again at click time, using the position captured when
        // the row was bound rather than a stored model reference.
        holder.titleView.setText(physicanListModels.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Firebase event is logged for every tap before the id is checked. This
                // includes ids that match no branch.
                MyApplication.logFirebaseAnalyticEvent("FAAppear", physicanListModels.get(position).getName(), "Media", physicanListModels.get(position).getName());
                // Each check compares against a different literal, so their order does not change
                // which screen opens. For example, an id of "6" always reaches the downloads
                // screen.
                if (physicanListModels.get(position).getId().equals("6")) {
                    MyApplication.logGoogleAnalyticEvent("Clicked", "AAO Videos", "EHB Home:EHB AAO:Movies View:My downloads", "Media");
                    Intent intent = new Intent(context, MyDownloadActivity.class);
                    context.startActivity(intent);
                    // The transition is applied after startActivity so that it animates the screen
                    // just opened.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("2")) {
                    Intent intent = new Intent(context, AudioActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("3")) {
                    Intent intent = new Intent(context, SlidesActivity.class);
                    // The filter is sent as the string "1", not a number, so the slides screen
                    // must read it as a string extra.
                    intent.putExtra("filter", "1");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("4")) {
                } else if (physicanListModels.get(position).getId().equals("5")) {
                    Intent intent = new Intent(context, FlashCardListActivity.class);
                    // Unlike "filter", this extra is the int 0, so the flashcard screen must read
                    // it with getIntExtra.
                    intent.putExtra("from", 0);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("7")) {
                    Intent intent = new Intent(context, EbookActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("8")) {
                    Intent intent = new Intent(context, LecturesActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("9")) {
                    Intent intent = new Intent(context, MovieActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (physicanListModels.get(position).getId().equals("1")) {
                    Intent intent = new Intent(context, VideoActivity.class);
                    // The video screen receives the same string "filter" value of "1" as the
                    // slides screen.
                    intent.putExtra("filter", "1");
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }


}
