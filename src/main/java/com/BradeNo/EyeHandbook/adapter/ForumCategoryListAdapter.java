/*
 * Lists forum categories in a RecyclerView, with each row showing the category name and a summary
 * of its question counts. A click on a row goes to an optional listener together with that row's
 * category object. The category is looked up from the adapter position at the moment of the click,
 * so it matches the current list.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.ForumCategoryListResponse;

import java.util.ArrayList;

public class ForumCategoryListAdapter extends RecyclerView.Adapter<ForumCategoryListAdapter.MyViewHolder> {

    private final Context context;
    private final LayoutInflater mInflater;
    private ArrayList<ForumCategoryListResponse.ForumCategoryResponse> arrayList;
    private ForumCategoryListAdapterListener listener;

    public ForumCategoryListAdapter(Context context, Activity activity, ArrayList<ForumCategoryListResponse.ForumCategoryResponse> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView categoryNameView,categoryDetailView ;

        MyViewHolder(View itemView) {
            super(itemView);

            this.categoryNameView = (TextView) itemView.findViewById(R.id.tvCategoryName);
            this.categoryDetailView = (TextView) itemView.findViewById(R.id.tvCategoryDetail);
            // The holder handles its own clicks, so one listener instance serves the row for as
            // long as the holder is reused.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                // Clicks are ignored until setListener supplies a listener.
                if (listener != null)
                    listener.onForumCategoryListAdapterItemClicked(arrayList.get(getAbsoluteAdapterPosition()));
            }

        }

    }

    public static interface ForumCategoryListAdapterListener {
        void onForumCategoryListAdapterItemClicked(ForumCategoryListResponse.ForumCategoryResponse forumCategoryResponse);
    }

    @Override
    public int getItemCount() {
        // A null list, whether from the constructor or from setArrayList, is replaced with an
        // empty one, so the adapter then reports zero rows instead of failing.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }

        return arrayList.size();
    }

    public void setArrayList(ArrayList<ForumCategoryListResponse.ForumCategoryResponse> arrayList) {
        this.arrayList = arrayList;
        // Redraws all rows, since the adapter is given no finer change information.
        notifyDataSetChanged();
    }

    public void setListener(ForumCategoryListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        ForumCategoryListResponse.ForumCategoryResponse forumCategoryResponse = arrayList.get(position);

        holder.categoryNameView.setText(forumCategoryResponse.getQuesCategoryName());
        // For 12 total questions and 3 in the last week, this shows "12 Questions,3 active within
        // 7 days".
        holder.categoryDetailView.setText(forumCategoryResponse.getTotalQuestions()+" Questions,"+forumCategoryResponse.getQuesCountLast7Days()+" active within 7 days");

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = mInflater.inflate(R.layout.row_forum_category, viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }
}
