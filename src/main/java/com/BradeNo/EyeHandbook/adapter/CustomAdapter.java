/*
 * Feeds forum categories to an AdapterView such as a spinner, one row per category, showing its
 * name and a question-count summary. Each getView call inflates a new custom_spinner_items row and
 * fills it from the category at that index.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.ForumCategoryListResponse;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {

    Context context;
    /**
     * Raw type, so getView casts each element back to ForumCategoryResponse.
     */
    ArrayList items;
    LayoutInflater inflater;

    public CustomAdapter(Context applicationContext, ArrayList<ForumCategoryListResponse.ForumCategoryResponse> items) {
        this.context = applicationContext;
        this.items = items;
        inflater = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every index, so callers must look up the chosen category by position in
        // their own list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // The passed-in view is not reused, so each call creates a fresh row.
        view = inflater.inflate(R.layout.custom_spinner_items, null);
        TextView name = (TextView) view.findViewById(R.id.textViewName);
        TextView detail = (TextView) view.findViewById(R.id.textViewDetail);

        ForumCategoryListResponse.ForumCategoryResponse forumCategoryData = (ForumCategoryListResponse.ForumCategoryResponse) items.get(i);
        name.setText(forumCategoryData.getQuesCategoryName());
        // With 12 total questions and 3 in the last 7 days, this reads "12 Questions,3 active
        // within 7 days".
        detail.setText(forumCategoryData.getTotalQuestions() + " Questions," + forumCategoryData.getQuesCountLast7Days() + " active within 7 days");
        return view;
    }
}
