/*
 * Lists simulation entries by lens name and highlights exactly one row, the one last tapped, which
 * starts as the first row. The highlighted row is tracked only by position in lastClickedPosition,
 * not in the models. A tap first hands that entry's model to the listener. It then rebinds the old
 * and the new highlighted rows so that only those two rows redraw.
 */
package com.BradeNo.EyeHandbook.activity.calculator.iol_selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model.IOLSimulationModel;

import java.util.ArrayList;

public class IOLSelectorSimulationListAdapter extends RecyclerView.Adapter<IOLSelectorSimulationListAdapter.MyHolder> {
    private final Context context;
    private final LayoutInflater mInflater;
    private ArrayList<IOLSimulationModel> arrayList;
    /**
     * Starting at 0 means the first row is highlighted before any tap.
     */
    private int lastClickedPosition = 0;

    public void setListener(IOLSelectorSimulationListAdapterListener listener) {
        this.listener = listener;
    }

    private IOLSelectorSimulationListAdapterListener listener;

    public IOLSelectorSimulationListAdapter(Context context, ArrayList<IOLSimulationModel> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list is replaced by an empty one, so the adapter shows no rows.
        if (arrayList == null)
            arrayList = new ArrayList<>();
        return arrayList.size();
    }

    public void setArrayList(ArrayList<IOLSimulationModel> arrayList) {
        this.arrayList = arrayList;
        // The new list may be longer or shorter than the old one, so every row is rebound.
        // lastClickedPosition is kept as it was.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        IOLSimulationModel iolSimulationModel = arrayList.get(position);
        holder.tvItem.setText(iolSimulationModel.getIolName());
        // Only the row whose position equals lastClickedPosition gets the selected background; all
        // other rows are reset, which clears backgrounds left on reused views.
        if (position == lastClickedPosition)
            holder.tvItem.setBackground(ContextCompat.getDrawable(context, R.drawable.iol_selector_selected_question_bg));
        else
            holder.tvItem.setBackground(ContextCompat.getDrawable(context, R.drawable.iol_selector_normal_question_bg));
    }

    public interface IOLSelectorSimulationListAdapterListener {
        void onIOLSelectorSimulationListItemClicked(IOLSimulationModel model);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_iol_selector_simulation_list, parent, false);
        return new MyHolder(itemView);
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvItem;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tvItem);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                // The highlight moves only when a listener is set; without one a tap changes
                // nothing.
                if (listener != null) {
                    listener.onIOLSelectorSimulationListItemClicked(arrayList.get(getAdapterPosition()));
                    // The old row is redrawn before the position changes and the new row after it,
                    // e.g. when row 0 is highlighted and row 3 is tapped, row 0 turns normal and
                    // row 3 turns selected.
                    notifyItemChanged(lastClickedPosition);
                    lastClickedPosition = getAdapterPosition();
                    notifyItemChanged(lastClickedPosition);
                }
            }
        }


    }
}
