/*
 * Shows a list of categories, with each row displaying a category label, and hands the whole
 * tapped FortifiedDropsModel, including its item list, to a listener. Rows use the same layout and
 * click path as the item adapter: row view, then MyHolder.onClick, then the listener set by
 * setListener.
 */
package com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.tretment.FortifiedEyeDrops.Model.FortifiedDropsModel;

import java.util.ArrayList;

public class FortifiedDropsListAdapter extends RecyclerView.Adapter<FortifiedDropsListAdapter.MyHolder> {
    private final Context context;

    private final LayoutInflater inflater;
    private ArrayList<FortifiedDropsModel> arrayList;
    private FortifiedDropsListAdapterListener listener;

    public FortifiedDropsListAdapter(Context context, ArrayList<FortifiedDropsModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list becomes an empty one, so the count is 0 and later get calls have a list to
        // index.
        if (arrayList == null) arrayList = new ArrayList<>();
        return arrayList.size();
    }

    public void setListener(FortifiedDropsListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int i) {
        FortifiedDropsModel object = arrayList.get(i);
        // Only the category label is shown here, and the item list is left untouched.
        holder.textTitle.setText(object.getCategory());
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_fortified_drops_list, viewGroup, false);
        return new MyHolder(view);
    }

    public interface FortifiedDropsListAdapterListener {
        void onFortifiedDropsListAdapterItemClicked(FortifiedDropsModel model);
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView textTitle;

        public MyHolder(@NonNull View view) {
            super(view);
            textTitle = view.findViewById(R.id.textTitle);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // itemView is the only view registered, and the position is looked up at tap time. For
            // example, tapping the first row sends arrayList.get(0).
            if (v == itemView && listener != null) {
                listener.onFortifiedDropsListAdapterItemClicked(arrayList.get(getAbsoluteAdapterPosition()));
            }

        }
    }
}
