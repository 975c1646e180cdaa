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

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Testing.DynamicTestingDetailActivity;
import com.BradeNo.EyeHandbook.activity.Testing.DynamicTestingDetailActivityLandolt;
import com.BradeNo.EyeHandbook.activity.calculator.IOLCalculatorsActivity;
import com.BradeNo.EyeHandbook.responseModel.TestingListModel;

import java.util.List;

public class DynamicTestingListAdapter extends RecyclerView.Adapter<DynamicTestingListAdapter.ViewHolder> {


    Context context;
    Activity activity;
    private LayoutInflater mInflater;
    private List<TestingListModel> testingListModels;


    // data is passed into the constructor
    public DynamicTestingListAdapter(Context context, Activity activity, List<TestingListModel> testingListModels) {
        this.mInflater = LayoutInflater.from(context);
        this.testingListModels = testingListModels;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return testingListModels.size();
    }

    public void selectionPopup() {
        //open IOL Calculator activity
        final Dialog dialog = new Dialog(activity);
        // The title feature is removed before setContentView, because requesting window features
        // after the content is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_iol_selection);

        // buttonOne, buttonTwo and buttonThree are the SRK I, SRK II and cancel views of
        // dialog_iol_selection.
        TextView buttonOne = (TextView) dialog.findViewById(R.id.texViewSrk1);
        TextView buttonTwo = (TextView) dialog.findViewById(R.id.texViewSrk2);
        TextView buttonThree = (TextView) dialog.findViewById(R.id.tvCancel);

        buttonThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        buttonOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the new activity starts so it does not stay
                // attached to this activity's window.
                dialog.dismiss();

                Intent intent = new Intent(context, IOLCalculatorsActivity.class);
                // The string "SRK I" is the only thing that distinguishes this path from the SRK
                // II button, so the receiving activity must match it exactly.
                intent.putExtra("parentType", "SRK I");
                context.startActivity(intent);
                // overridePendingTransition is called right after startActivity so the slide
                // animations replace the default transition.
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        buttonTwo.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TestingListModel model = testingListModels.get(position);

        holder.titleView.setText(model.getName());
        holder.imageView.setImageResource(model.getImageThumb());

        // A new listener is set on every bind, so a recycled row always opens the model now at its
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids "1" to "3" open DynamicTestingDetailActivity, and "4" or "5" open the
                // Landolt variant. For example, id "6" matches neither branch and the tap does
                // nothing. getId must not return null, or equals throws.
                if (model.getId().equals("1") || model.getId().equals("2") || model.getId().equals("3")) {
                    Intent intent = new Intent(context, DynamicTestingDetailActivity.class);
                    // Passing the model as an extra requires TestingListModel to be Serializable
                    // or Parcelable, since only those putExtra overloads take an object.
                    intent.putExtra("extra_model", model);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else if (model.getId().equals("4") || model.getId().equals("5")) {
                    Intent intent = new Intent(context, DynamicTestingDetailActivityLandolt.class);
                    intent.putExtra("extra_model", model);
                    context.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching; RecyclerView adds the row when it lays it
        // out.
        View view = mInflater.inflate(R.layout.row_testing, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textTitle);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
