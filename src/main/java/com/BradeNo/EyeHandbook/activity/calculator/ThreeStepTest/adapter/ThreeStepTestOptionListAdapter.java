/*
 * Shows a ThreeStepTestModel's option strings as a vertical list of tappable rows and highlights
 * the ones whose positions are in the model's selected list. The model is the shared state. A tap
 * in MyHolder.onClick replaces the selected list with the tapped position and rebinds every row,
 * so onBindViewHolder swaps the selected and default backgrounds. The optional listener is then
 * told which row was tapped. updateData swaps in a new model and redraws. Rows read the option
 * list straight from the model, so the model and adapter must be kept in step through updateData.
 */
package com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.calculator.ThreeStepTest.model.ThreeStepTestModel;

import java.util.ArrayList;

public class ThreeStepTestOptionListAdapter extends RecyclerView.Adapter<ThreeStepTestOptionListAdapter.MyHolder> {
    private final LayoutInflater mInflater;
    private final Context context;
    /**
     * Taps write into this model's selected list, so the caller that passed it in sees the choice
     * without asking the adapter.
     */
    private ThreeStepTestModel threeStepTestModel;
    private ArrayList<String> arrayList;
    private ThreeStepTestOptionListAdapterListener listener;

    public ThreeStepTestOptionListAdapter(Context context, ThreeStepTestModel threeStepTestModel) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.threeStepTestModel = threeStepTestModel;
        this.arrayList = threeStepTestModel.getOptionList();
    }

    @Override
    public int getItemCount() {
        // Falls back to an empty list, so a null option list shows zero rows instead of throwing.
        if (this.arrayList == null) {
            this.arrayList = new ArrayList<>();
        }
        return this.arrayList.size();
    }

    public void setListener(ThreeStepTestOptionListAdapterListener listener) {
        this.listener = listener;
    }

    public void updateData(ThreeStepTestModel threeStepTestModel) {
        this.threeStepTestModel = threeStepTestModel;
        this.arrayList = threeStepTestModel.getOptionList();

        // Rebinds every row, and adds or drops rows when the new list is longer or shorter, so
        // each row picks up the new text and highlight.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Row text is taken by position, so the row count and the option list must come from the
        // same list.
        holder.tvOption.setText(this.arrayList.get(position));

        // Selection is stored as row positions, not option text. Both branches set a background
        // because recycled rows keep whatever background they last had.
        if (threeStepTestModel.getSelectedOptionList().contains(position)) {
            holder.tvOption.setBackground(ContextCompat.getDrawable(this.context, R.drawable.three_step_test_selected_question_bg));
        } else {
            holder.tvOption.setBackground(ContextCompat.getDrawable(this.context, R.drawable.three_step_test_default_question_bg));
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.item_three_step_test_option_list, parent, false);
        return new MyHolder(view);
    }

    public interface ThreeStepTestOptionListAdapterListener {
        void onThreeStepTestOptionListItemClicked(int position);
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView tvOption;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            this.tvOption = itemView.findViewById(R.id.tvOption);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView) {
                // Clearing before adding makes each tap a single choice: tapping row 2 after row 0
                // leaves the list as [2].
                if (threeStepTestModel.getSelectedOptionList().size() > 0) {
                    threeStepTestModel.getSelectedOptionList().clear();
                }

                threeStepTestModel.getSelectedOptionList().add(getAbsoluteAdapterPosition());
                // Rebinds every row so the old highlight is removed as well as the new one drawn.
                notifyItemRangeChanged(0, arrayList.size());

                // The listener runs after the model is updated, so it already sees the new
                // selection.
                if (listener != null) {
                    listener.onThreeStepTestOptionListItemClicked(getAbsoluteAdapterPosition());
                }
            }
        }
    }
}
