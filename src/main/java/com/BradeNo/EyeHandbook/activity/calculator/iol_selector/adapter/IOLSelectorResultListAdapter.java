/*
 * Lists the lens types in a calculation result, one row per result model, with an image, a
 * numbered name and a panel that marks the lens's outcome. The rows come from the list given to
 * the constructor or to setArrayList. Each bind runs setOutcomeUI, which compares the lens name
 * with string resources to decide which panel to show and which distance buttons to check. Tapping
 * a row hands that row's result model to the listener, if one has been set.
 */
package com.BradeNo.EyeHandbook.activity.calculator.iol_selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model.IOLSelectorCalcResultModel;

import java.util.ArrayList;

public class IOLSelectorResultListAdapter extends RecyclerView.Adapter<IOLSelectorResultListAdapter.MyHolder> {
    private final Context context;
    private final LayoutInflater mInflater;
    private ArrayList<IOLSelectorCalcResultModel> arrayList;

    public void setListener(IOLSelectorResultListAdapterListener listener) {
        this.listener = listener;
    }

    private IOLSelectorResultListAdapterListener listener;

    /**
     * The list is kept by reference, so the adapter reads whatever the caller later puts into it,
     * but it redraws only when notified.
     */
    public IOLSelectorResultListAdapter(Context context, ArrayList<IOLSelectorCalcResultModel> arrayList) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list is swapped for an empty one, so the adapter shows no rows instead of
        // throwing.
        if (arrayList == null)
            arrayList = new ArrayList<>();
        return arrayList.size();
    }

    public void setArrayList(ArrayList<IOLSelectorCalcResultModel> arrayList) {
        this.arrayList = arrayList;
        // The new list may be longer or shorter than the old one, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        IOLSelectorCalcResultModel iolSelectorCalcResultModel = arrayList.get(position);
        holder.ivItem.setImageDrawable(ContextCompat.getDrawable(context, iolSelectorCalcResultModel.getIolDrawable()));
        // Rows are numbered from 1, so position 0 is shown with index 1 in the concat_str_index
        // format, followed by the lens name.
        holder.tvItem.setText(context.getString(R.string.concat_str_index, (position + 1), iolSelectorCalcResultModel.getIolName()));
        setOutcomeUI(holder, iolSelectorCalcResultModel);
    }

    /**
     * The outcome is chosen by matching the displayed name against localized string resources, so
     * the model's name must equal one of those strings exactly for a branch to apply.
     */
    private void setOutcomeUI(MyHolder holder, IOLSelectorCalcResultModel iolSelectorCalcResultModel) {
        String iolName = iolSelectorCalcResultModel.getIolName();
        // Toric lenses show the cylinder panel in place of the distance panel, and their radio
        // buttons are left alone because that panel is hidden.
        if (iolName.equals(context.getString(R.string.toric_iols))) {
            holder.linearDistance.setVisibility(View.GONE);
            holder.linearCylinder.setVisibility(View.VISIBLE);
        } else {
            holder.linearDistance.setVisibility(View.VISIBLE);
            holder.linearCylinder.setVisibility(View.GONE);
            // Every other lens type has distance checked; the branches below set only intermediate
            // and near, e.g. bifocal gives distance and near but not intermediate.
            holder.rbDistance.setChecked(true);
            // Each branch sets intermediate and near explicitly because RecyclerView reuses row
            // views, and an unset button would keep the state from the row bound before.
            if (iolName.equals(context.getString(R.string.monofocal_iols))) {
                holder.rbIntermediate.setChecked(false);
                holder.rbNear.setChecked(false);
            } else if (iolName.equals(context.getString(R.string.bifocal_iols))) {
                holder.rbIntermediate.setChecked(false);
                holder.rbNear.setChecked(true);
            } else if (iolName.equals(context.getString(R.string.trifocal_iols))) {
                holder.rbIntermediate.setChecked(true);
                holder.rbNear.setChecked(true);
            } else if (iolName.equals(context.getString(R.string.edof_iol))) {
                holder.rbIntermediate.setChecked(true);
                holder.rbNear.setChecked(false);
            }
        }
    }

    public interface IOLSelectorResultListAdapterListener {
        void onIOLSelectorResultListItemClicked(IOLSelectorCalcResultModel model);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_iol_selector_result_list, parent, false);
        return new MyHolder(itemView);
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvItem;
        private final LinearLayout linearDistance;
        private final LinearLayout linearCylinder;
        private final RadioButton rbDistance;
        private final RadioButton rbIntermediate;
        private final RadioButton rbNear;
        private final ImageView ivItem;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tvItem);
            ivItem = itemView.findViewById(R.id.ivItem);
            linearDistance = itemView.findViewById(R.id.linearDistance);
            linearCylinder = itemView.findViewById(R.id.linearCylinder);
            rbDistance = itemView.findViewById(R.id.rbDistance);
            rbIntermediate = itemView.findViewById(R.id.rbIntermediate);
            rbNear = itemView.findViewById(R.id.rbNear);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                if (listener != null) {
                    // The result model at the tapped adapter position is passed on, not the row
                    // index, so the listener needs no access to the list.
                    listener.onIOLSelectorResultListItemClicked(arrayList.get(getAdapterPosition()));
                }
            }
        }


    }
}
