/*
 * Backs the Testing list: each row shows a model's name and thumbnail, and a tap logs an analytics
 * event, then opens the screen chosen by the model's string id. The Context starts each intent,
 * and the hosting Activity then applies the slide transition. The pediatric fixation row (id "9")
 * reads a stored int preference. With no stored choice, selectionPopup asks the user, saves 1 or
 * 2, and launches the matching screen, so later taps skip the dialog. Both fixation screens get
 * the same image and audio extras, whether they are reached from the dialog or directly.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.MyApplication;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Testing.AmslerGridsActivity;
import com.BradeNo.EyeHandbook.activity.Testing.ColorVisionActivity;
import com.BradeNo.EyeHandbook.activity.Testing.ContrastSensitivityActivity;
import com.BradeNo.EyeHandbook.activity.Testing.DuochromeActivity;
import com.BradeNo.EyeHandbook.activity.Testing.OKNDrumActivity;
import com.BradeNo.EyeHandbook.activity.Testing.PedsFixationTargetsWithSoundActivity;
import com.BradeNo.EyeHandbook.activity.Testing.PedsFixationTargetsWithoutSoundActivity;
import com.BradeNo.EyeHandbook.activity.Testing.RedScreenBilateralActivity;
import com.BradeNo.EyeHandbook.activity.Testing.RedScreenUnilateralActivity;
import com.BradeNo.EyeHandbook.activity.Testing.VisionTestingActivity;
import com.BradeNo.EyeHandbook.activity.Testing.Worth4DotActivity;
import com.BradeNo.EyeHandbook.activity.Tools.FluoresceinBlueActivity;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.ThreeStepTestActivity;
import com.BradeNo.EyeHandbook.responseModel.TestingListModel;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;

import java.util.List;

/**
 * RecyclerView adapter whose click dispatch depends on model ids and on one shared preference
 * value, not on row position.
 */
public class TestingListAdapter extends RecyclerView.Adapter<TestingListAdapter.ViewHolder> {

    /**
     * Rows in display order, held by reference as passed in, so the caller and the adapter share
     * the same list object.
     */
    private List<TestingListModel> testingListModels;
    private LayoutInflater mInflater;
    /**
     * Used to inflate rows and to start each intent.
     */
    Context context;
    /**
     * Used for the dialog window, the preference reads and writes, and overridePendingTransition
     * after each start.
     */
    Activity activity;

    // data is passed into the constructor
    public TestingListAdapter(Context context, Activity activity, List<TestingListModel> testingListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.testingListModels = testingListModels;
        this.context = context;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_testing, parent, false);
        return new ViewHolder(view);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The list must be non-null, or this throws; an empty list yields zero rows.
        return testingListModels.size();
    }

    /**
     * Asks once whether fixation targets should play sound, and stores the answer so
     * onBindViewHolder's click handler can route later taps without asking again.
     */
    public void selectionPopup(){
        // Built on the Activity rather than the plain Context, because a dialog needs an activity
        // window to attach to.
        final Dialog dialog = new Dialog(activity);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ped_fixation);
        TextView texViewWith = dialog.findViewById(R.id.texViewWith);
        TextView texViewWithout = dialog.findViewById(R.id.texViewWithout);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stores nothing, so the preference stays 0 and the next tap on row "9"
                // shows this dialog again.
                dialog.dismiss();
            }
        });
        texViewWith.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Value 1 makes later taps go straight to the with-sound screen.
                Pref.setIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 1);
                Intent intent = new Intent(context, PedsFixationTargetsWithSoundActivity.class);
                // The image and audio names are passed as plain strings; the without-sound branch
                // sends the identical pair.
                intent.putExtra("mImage","blue_butterfly_2");
                intent.putExtra("mAudio","cricket.wav");
                context.startActivity(intent);
                // Called after startActivity, since the override applies to the transition that
                // was just started.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        texViewWithout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Value 2 makes later taps go straight to the without-sound screen.
                Pref.setIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 2);
                Intent intent = new Intent(context, PedsFixationTargetsWithoutSoundActivity.class);
                intent.putExtra("mImage","blue_butterfly_2");
                intent.putExtra("mAudio","cricket.wav");
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        dialog.show();
    }

    // binds the data to the view and textview in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // getImageThumb supplies a drawable resource id, not a URL, so the image is set
        // synchronously.
        holder.titleText.setText((testingListModels.get(position).getName()));
        holder.thumbnailImage.setImageResource((testingListModels.get(position).getImageThumb()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before dispatch, so every tap is recorded, including taps on ids that
                // have no branch below.
                MyApplication.logFirebaseAnalyticEvent("FAAppear", testingListModels.get(position).getName(), "Testing", testingListModels.get(position).getName());
                // Ids are compared as strings, so getId must not be null. Ids without a branch,
                // for example "6", fall through and open nothing.
                if (testingListModels.get(position).getId().equals("1")) {
                    Intent intent1 = new Intent(context, AmslerGridsActivity.class);
                    context.startActivity(intent1);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("2")) {
                    Intent intent1 = new Intent(context, ColorVisionActivity.class);
                    context.startActivity(intent1);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("3")) {
                    Intent intent1 = new Intent(context, ContrastSensitivityActivity.class);
                    context.startActivity(intent1);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("4")) {
                    Intent intent1 = new Intent(context, DuochromeActivity.class);
                    context.startActivity(intent1);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("5")) {
                    // Id "5" opens a screen from the Tools package, not the Testing package.
                    Intent intent1 = new Intent(context, FluoresceinBlueActivity.class);
                    context.startActivity(intent1);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("8")) {
                    Intent intent1 = new Intent(context, OKNDrumActivity.class);
                    context.startActivity(intent1);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("9")) {
                    // The preference defaults to 0: 0 shows the dialog, 1 opens the with-sound
                    // screen, and 2 opens the without-sound screen. Any other stored value opens
                    // nothing.
                    if (Pref.getIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 0) == 0){
                        selectionPopup();
                    } else if(Pref.getIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 0) == 1){
                        Intent intent = new Intent(context, PedsFixationTargetsWithSoundActivity.class);
                        intent.putExtra("mImage","blue_butterfly_2");
                        intent.putExtra("mAudio","cricket.wav");
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else if(Pref.getIntValue(activity, PrefKey.PEDS_FIXATION_SEL, 0) == 2){
                        Intent intent = new Intent(context, PedsFixationTargetsWithoutSoundActivity.class);
                        intent.putExtra("mImage","blue_butterfly_2");
                        intent.putExtra("mAudio","cricket.wav");
                        context.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                } else if (testingListModels.get(position).getId().equals("12")) {
                    Intent intent1 = new Intent(context, RedScreenBilateralActivity.class);
                    context.startActivity(intent1);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("13")) {
                    Intent intent1 = new Intent(context, RedScreenUnilateralActivity.class);
                    context.startActivity(intent1);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("14")) {
                    Intent intent1 = new Intent(context, Worth4DotActivity.class);
                    context.startActivity(intent1);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("15")) {
                    Intent intent1 = new Intent(context, VisionTestingActivity.class);
                    context.startActivity(intent1);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("16")) {
                    // Id "16" opens a calculator screen from this list.
                    Intent intent1 = new Intent(context, ThreeStepTestActivity.class);
                    context.startActivity(intent1);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });

    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when a row is inflated, then reused each time the holder is rebound.
         */
        TextView titleText;
        ImageView thumbnailImage;

        ViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textTitle);
            thumbnailImage = itemView.findViewById(R.id.imageView);
        }

    }

}
