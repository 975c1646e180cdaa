/*
 * Shows grader entries as rows with one title each and reports a tapped row's model to an optional
 * listener. onCreateViewHolder inflates the row layout and onBindViewHolder copies the entry's
 * display name into the title. The holder's click handler looks the entry up by its current
 * adapter position. The list passed in is kept by reference, not copied.
 */
package com.BradeNo.EyeHandbook.activity.Grader.List.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Grader.List.A_model.GraderListModel;

import java.util.ArrayList;

public class GraderTypeListAdapter extends RecyclerView.Adapter<GraderTypeListAdapter.MyHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * May arrive null; getItemCount swaps in an empty list, so the adapter reports zero rows
     * instead of throwing.
     */
    private ArrayList<GraderListModel> arrayList;
    /**
     * Optional and set through setListener; taps are ignored while it is null.
     */
    private GraderTypeListAdapterListener listener;

    public interface GraderTypeListAdapterListener {
        void onGraderTypeListAdapterItemClicked(GraderListModel model);
    }

    public GraderTypeListAdapter(Context context,
                                 ArrayList<GraderListModel> arrayList){
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        if(arrayList == null)
            arrayList = new ArrayList<>();
        return arrayList.size();
    }

    public void setListener(GraderTypeListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        GraderListModel model = arrayList.get(position);

        holder.textTitle.setText(model.getGraderName());
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params resolve against it.
        View view = inflater.inflate(R.layout.item_grader_list, parent, false);
        return new MyHolder(view);
    }
    /**
     * Non-static so the click handler can reach the outer list and listener.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView textTitle;
        public MyHolder(@NonNull View itemView) {
            super(itemView);

            textTitle = itemView.findViewById(R.id.textTitle);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v == itemView && listener != null){
                // The position is read at click time rather than stored at bind time, so a row
                // that moved after binding still reports the entry it currently shows.
                listener.onGraderTypeListAdapterItemClicked(arrayList.get(getAbsoluteAdapterPosition()));
            }
        }
    }
}
