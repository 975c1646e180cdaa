/*
 * Shows flashcard category names as title-only rows in a RecyclerView, built from the list passed
 * to the constructor; each row binds the name of the category at its position.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.FlashcardCategoryListResponse;

import java.util.List;

public class FlashcardCategoryListAdapter extends RecyclerView.Adapter<FlashcardCategoryListAdapter.ViewHolder>{


    private LayoutInflater mInflater;
    private List<FlashcardCategoryListResponse.FlashcardCategoryResponse> flashcardCategoryResponses;
    Context context;
    Activity activity;

    public FlashcardCategoryListAdapter(Context context,
                                        Activity activity,
                                        List<FlashcardCategoryListResponse.FlashcardCategoryResponse> flashcardCategoryResponses) {
        this.mInflater = LayoutInflater.from(context);
        this.flashcardCategoryResponses = flashcardCategoryResponses;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The row count follows the constructor's list, held by reference, so later changes to it
        // appear only after a notify call.
        return flashcardCategoryResponses.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.titleView.setText(flashcardCategoryResponses.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // Same row_physician layout as the EyeWiki list, with textTitle as the only bound view.
        View view = mInflater.inflate(R.layout.row_physician, parent, false);
        return new FlashcardCategoryListAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.textTitle);
        }
    }

}
