/*
 * Shows a flat list of items, with each row displaying the item's name, and hands the tapped item
 * to a listener. The list is held by reference, so the caller's changes appear once the adapter is
 * notified. Taps flow from each row view to MyHolder.onClick and then to the listener registered
 * through setListener. While no listener is set, taps are ignored.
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

public class FortifiedDropsCategoryListAdapter extends RecyclerView.Adapter<FortifiedDropsCategoryListAdapter.MyHolder> {
    private final Context context;

    private final LayoutInflater inflater;
    private ArrayList<FortifiedDropsModel.FortifiedDropsItemModel> arrayList;
    private FortifiedDropsCategoryListAdapterListener listener;

    public FortifiedDropsCategoryListAdapter(Context context, ArrayList<FortifiedDropsModel.FortifiedDropsItemModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list is replaced by an empty one, giving a count of 0 instead of an exception.
        // Because the field is reassigned, later get calls in bind and click run against a real
        // list.
        if (arrayList == null) arrayList = new ArrayList<>();
        return arrayList.size();
    }

    public void setListener(FortifiedDropsCategoryListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int i) {
        // RecyclerView passes an index i in the range 0 to getItemCount() - 1, so get stays inside
        // the list.
        FortifiedDropsModel.FortifiedDropsItemModel object = arrayList.get(i);
        holder.textTitle.setText(object.getItemName());
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; viewGroup is still
        // passed so the row's layout params are resolved.
        View view = inflater.inflate(R.layout.item_fortified_drops_list, viewGroup, false);
        return new MyHolder(view);
    }

    public interface FortifiedDropsCategoryListAdapterListener {
        void onFortifiedDropsCategoryListAdapterItemClicked(FortifiedDropsModel.FortifiedDropsItemModel model);
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView textTitle;

        public MyHolder(@NonNull View view) {
            super(view);
            textTitle = view.findViewById(R.id.textTitle);
            // The whole row is the click target, and each holder acts as its own listener.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, not bind time, so the item sent follows the row's
            // current place in the list. For example, tapping the third row sends
            // arrayList.get(2).
            if (v == itemView && listener != null) {
                listener.onFortifiedDropsCategoryListAdapterItemClicked(arrayList.get(getAbsoluteAdapterPosition()));
            }

        }
    }
}
