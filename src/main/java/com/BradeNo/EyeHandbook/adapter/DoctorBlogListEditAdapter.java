/*
 * Lists blog posts with edit and delete controls. Each row shows a thumbnail, a title and the
 * content text. Tapping the row opens the record screen, the edit icon opens the editor, and the
 * delete icon leads through a confirmation dialog to an API delete call. After a successful
 * delete, the adapter asks the host DoctorBlogActivity to reload the blogs instead of changing the
 * list itself. The adapter must therefore be built with that activity.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.API.ApiClient;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorBlogActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorBlogRecordActivity;
import com.BradeNo.EyeHandbook.activity.doctorProfile.DoctorEditBlogActivity;
import com.BradeNo.EyeHandbook.responseModel.BlogListResponse;
import com.BradeNo.EyeHandbook.responseModel.DeleteLocationResponse;
import com.BradeNo.EyeHandbook.utils.Pref;
import com.BradeNo.EyeHandbook.utils.PrefKey;
import com.BradeNo.EyeHandbook.utils.ProgressUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorBlogListEditAdapter extends RecyclerView.Adapter<DoctorBlogListEditAdapter.ViewHolder> {

    Context context;
    Activity activity;
    String sourceId;
    private List<BlogListResponse> blogs;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;
    /**
     * Created with the activity in the constructor and reused for every delete request.
     */
    private ProgressUtils progressUtils;

    public DoctorBlogListEditAdapter(Context context, Activity activity, String sourceId, List<BlogListResponse> blogs) {
        this.mInflater = LayoutInflater.from(context);
        this.blogs = blogs;
        this.context = context;
        this.activity = activity;
        this.sourceId = sourceId;
        progressUtils = new ProgressUtils(activity);

    }

    /**
     * Shows the confirmation dialog. Only Yes starts the delete, and Yes dismisses this dialog
     * first so it is gone before the progress dialog appears.
     */
    private void RemoveBlog(String blogId) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove_doctor);
        // A non-cancelable dialog cannot be closed with back or an outside tap; the user must
        // press one of the two buttons.
        dialog.setCancelable(false);

        TextView textViewTitle = dialog.findViewById(R.id.textViewTitle);
        textViewTitle.setText("Remove Blog");

        TextView textView = dialog.findViewById(R.id.textView);
        textView.setText("Please confirm to delete.");

        TextView textViewYes = dialog.findViewById(R.id.textViewYes);
        textViewYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteBlog(blogId);
            }
        });


        TextView textViewNo = dialog.findViewById(R.id.textViewNo);
        textViewNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a progress dialog, then sends the delete asynchronously through Retrofit. Both
     * callbacks dismiss the progress dialog, so it does not stay on screen whatever the outcome.
     */
    private void deleteBlog(final String blogId) {
        progressUtils.showProgressDialog("Please wait...");
        // The id stored in preferences under EHBGID falls back to "0" when no value is stored.
        ApiClient.getClient().deleteClinicBlog(Pref.getValue(activity, PrefKey.EHBGID, "0"), blogId).enqueue(new Callback<DeleteLocationResponse>() {
            @Override
            public void onFailure(Call<DeleteLocationResponse> call, Throwable t) {
                // A network failure only hides the progress dialog; the user gets no message and
                // the list stays as it is.
                progressUtils.dismissProgressDialog();
            }

            @Override
            public void onResponse(Call<DeleteLocationResponse> call, Response<DeleteLocationResponse> response) {
                progressUtils.dismissProgressDialog();
                // A response without a body, as Retrofit gives for a non-2xx status, is dropped
                // silently once the progress dialog closes.
                if (response.body() == null) {
                    return;
                }
                Log.e("response:", "--" + response.body().toString());
                // The server's message is shown whether the delete succeeded or not.
                Toast.makeText(activity, response.body().getErrorMessage(), Toast.LENGTH_SHORT).show();

                // An error code of 0 counts as success. The list is then reloaded through the host
                // activity, and this cast throws ClassCastException if the adapter was built with
                // any other activity.
                if (response.body().getErrorCode() == 0) {
                    ((DoctorBlogActivity) activity).callBlogAPI();
                }
            }
        });
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_doctor_blog_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BlogListResponse blog = blogs.get(position);

        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ehb_default).error(R.drawable.ehb_default);
        Glide.with(context).load(blog.getThumbnailURL()).apply(requestOptions).into(holder.imageView);

        holder.titleView.setText(blog.getBlogTitle());
        holder.descView.setText(blog.getBlogContent());
        // The edit icon, the delete icon and the row itself each get a fresh listener on every
        // bind, capturing the blog at this position.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DoctorEditBlogActivity.class);
                intent.putExtra("blogId", "" + blog.getBlogID());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed to the dialog as a String built by concatenation.
                RemoveBlog("" + blog.getBlogID());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DoctorBlogRecordActivity.class);
                intent.putExtra("blogId", "" + blog.getBlogID());
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return blogs.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView titleView, descView, statusView;
        LinearLayout mainLayout;
        ImageView editButton, deleteButton;

        ViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.textTitle);
            descView = itemView.findViewById(R.id.textDesc);
            statusView = itemView.findViewById(R.id.textStatus);
            imageView = itemView.findViewById(R.id.Image);
            mainLayout = itemView.findViewById(R.id.llMain);
            editButton = itemView.findViewById(R.id.imageViewEdit);
            deleteButton = itemView.findViewById(R.id.imageViewDelete);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }


    /**
     * Row-click callback that receives the clicked view and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
