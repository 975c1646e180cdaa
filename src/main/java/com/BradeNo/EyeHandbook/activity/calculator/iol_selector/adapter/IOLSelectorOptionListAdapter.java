/*
 * Shows the option texts of one selector question as a tappable list and records which ones the
 * user picks. The option texts and the selected indices both live in the IOLSelectorCalcModel
 * passed to the constructor, and clicks write straight into that model's selected list, so the
 * model and the list always share one selection state. Single-answer questions keep at most one
 * index, while other questions toggle each index on or off. After each click every row is rebound
 * from the model, and then any listener set through setListener is told which position was tapped.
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

import com.BradeNo.EyeHandbook.EnumUtils.QuestionAnswerType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.iol_selector.model.IOLSelectorCalcModel;

import java.util.ArrayList;

public class IOLSelectorOptionListAdapter extends RecyclerView.Adapter<IOLSelectorOptionListAdapter.MyHolder> {
    private final Context context;
    private final LayoutInflater mInflater;
    private final IOLSelectorCalcModel iolSelectorCalcModel;
    private ArrayList<String> arrayList;

    public void setListener(IOLSelectorOptionListAdapterListener listener) {
        this.listener = listener;
    }

    private IOLSelectorOptionListAdapterListener listener;

    public IOLSelectorOptionListAdapter(Context context, IOLSelectorCalcModel iolSelectorCalcModel) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.iolSelectorCalcModel = iolSelectorCalcModel;
        // The option texts are taken once, here; they are not read from the model again, but the
        // selection is re-read from the model on every bind.
        arrayList = iolSelectorCalcModel.getOptionList();
    }

    @Override
    public int getItemCount() {
        // With a null option list the adapter shows no rows instead of failing, and later binds
        // and clicks use the empty list.
        if (arrayList == null)
            arrayList = new ArrayList<>();
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tvOption.setText(arrayList.get(position));
        // The selected list holds row positions rather than option texts, so a row is highlighted
        // when its index appears there.
        if (iolSelectorCalcModel.getSelectedOptionList().contains(position))
            holder.tvOption.setBackground(ContextCompat.getDrawable(context, R.drawable.iol_selector_selected_question_bg));
        else
            holder.tvOption.setBackground(ContextCompat.getDrawable(context, R.drawable.iol_selector_normal_question_bg));

    }

    public interface IOLSelectorOptionListAdapterListener {
        void onIOLSelectorOptionListItemClicked(int pos);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_iol_selector_option_list, parent, false);
        return new MyHolder(itemView);
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvOption;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvOption = itemView.findViewById(R.id.tvOption);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {
                // In single-answer mode the old pick is dropped before the new one is added, e.g.
                // selected {2} followed by a tap on row 4 gives {4}.
                if (iolSelectorCalcModel.getAnswerType() == QuestionAnswerType.SINGLE.getIntValue()) {
                    if (!iolSelectorCalcModel.getSelectedOptionList().isEmpty())
                        iolSelectorCalcModel.getSelectedOptionList().clear();
                    iolSelectorCalcModel.getSelectedOptionList().add(getAdapterPosition());
                } else {
                    // The cast to Integer makes remove drop the matching value and not the element
                    // at that index, e.g. {1, 5} minus a tap on row 5 gives {1}.
                    if (iolSelectorCalcModel.getSelectedOptionList().contains(getAdapterPosition()))
                        iolSelectorCalcModel.getSelectedOptionList().remove((Integer) getAdapterPosition());
                    else
                        iolSelectorCalcModel.getSelectedOptionList().add(getAdapterPosition());
                }
                // Every row is rebound because a single-answer tap can also clear the highlight on
                // a different row.
                notifyItemRangeChanged(0, arrayList.size());
                // The listener is called only after the model has been updated, so it sees the new
                // selection.
                if (listener != null)
                    listener.onIOLSelectorOptionListItemClicked(getAdapterPosition());
            }
        }
    }
}
