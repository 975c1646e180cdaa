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

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Testing.DistanceVisionTest.NewDistanceVisionTestActivity;
import com.BradeNo.EyeHandbook.activity.Testing.DynamicTestingActivity;
import com.BradeNo.EyeHandbook.activity.Testing.NearVisionInvertTestingActivity;
import com.BradeNo.EyeHandbook.activity.Testing.NearVisionTestingActivity;
import com.BradeNo.EyeHandbook.activity.Testing.PedsOptotypesTestingActivity;
import com.BradeNo.EyeHandbook.activity.calculator.IOLCalculatorsActivity;
import com.BradeNo.EyeHandbook.responseModel.TestingListModel;

import java.util.List;

public class VisionTestingListAdapter extends RecyclerView.Adapter<VisionTestingListAdapter.ViewHolder> {

    /**
     * Kept by reference; each tap reads the entry again from this list at the bound position.
     */
    private List<TestingListModel> testingListModels;

    private LayoutInflater mInflater;

    Context context;
    Activity activity;

    public VisionTestingListAdapter(Context context,Activity activity, List<TestingListModel> testingListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.testingListModels = testingListModels;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return testingListModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // getImageThumb is passed as a drawable resource id, so it must be a valid R.drawable or
        // R.mipmap value.
        holder.titleView.setText(testingListModels.get(position).getName());
        holder.imageView.setImageResource(testingListModels.get(position).getImageThumb());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ids are compared as strings with equals, so an id outside "1" to "6" does
                // nothing on tap, and a null id throws.
                if (testingListModels.get(position).getId().equals("1")) {
                    Intent intent = new Intent(context, NearVisionTestingActivity.class);
                    intent.putExtra("from", 0);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("2")) {
                    Intent intent = new Intent(context, NearVisionInvertTestingActivity.class);
                    intent.putExtra("from", 0);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("3")) {
                    Intent intent = new Intent(context, PedsOptotypesTestingActivity.class);
                    intent.putExtra("from", 0);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("4")) {
                    // Unlike the other branches, no "from" extra is sent here.
                    Intent intent = new Intent(context, DynamicTestingActivity.class);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (testingListModels.get(position).getId().equals("5")) {
                    // Ids "5" and "6" differ only in fontSize, 10 against 20. Both start from the
                    // activity instead of context and use no slide transition.
                    Intent intent = new Intent(activity, NewDistanceVisionTestActivity.class);
                    intent.putExtra("from", 0);
                    intent.putExtra("fontSize", 10);
                    intent.putExtra("fontType", 2);
                    activity.startActivity(intent);
                } else if (testingListModels.get(position).getId().equals("6")) {
                    Intent intent = new Intent(activity, NewDistanceVisionTestActivity.class);
                    intent.putExtra("from", 0);
                    intent.putExtra("fontSize", 20);
                    intent.putExtra("fontType", 2);
                    activity.startActivity(intent);
                }

            }
        });


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.row_testing, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        ViewHolder(View view) {

            super(view);

            titleView = (TextView) view.findViewById(R.id.textTitle);
            imageView = (ImageView) view.findViewById(R.id.imageView);
        }
    }


    /**
     * Builds a new dialog on each call. requestWindowFeature has to come before setContentView,
     * because Android rejects window features once content is set.
     */
    public void selectionPopup() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_iol_selection);
        TextView texViewSrk1 = (TextView) dialog.findViewById(R.id.texViewSrk1);
        TextView texViewSrk2 = (TextView) dialog.findViewById(R.id.texViewSrk2);

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        texViewSrk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before starting the calculator, so the dialog is not left open behind
                // the new screen.
                dialog.dismiss();
                Intent intent = new Intent(context, IOLCalculatorsActivity.class);
                // The label "SRK I" or "SRK II" is the only thing telling IOLCalculatorsActivity
                // which option was picked.
                intent.putExtra("parentType", "SRK I");
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        texViewSrk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, IOLCalculatorsActivity.class);
                intent.putExtra("parentType", "SRK II");
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        dialog.show();
    }
}
