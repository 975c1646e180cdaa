/*
 * Feeds GraderKeyValueModel rows to a RecyclerView using two layouts. getItemViewType returns each
 * row's cell type as an int, onCreateViewHolder inflates the title layout for the TITLE value and
 * the detail layout for every other value, and onBindViewHolder repeats the same test to choose
 * which holder to cast. Both row kinds get their value text from getBulletString, which sends the
 * row's values to one of three EHBUtil formatters chosen by bullet type. The row list is shared by
 * reference with the caller.
 */
package com.BradeNo.EyeHandbook.activity.Grader.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.EHBUtil;
import com.BradeNo.EyeHandbook.EnumUtils.BulletPointType;
import com.BradeNo.EyeHandbook.EnumUtils.GraderCellType;
import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.activity.Grader.A_model.GraderKeyValueModel;

import java.util.ArrayList;
import java.util.List;

public class GraderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private List<GraderKeyValueModel> list;

    public GraderDetailAdapter(Context context, List<GraderKeyValueModel> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Each bullet family has a plain and an _IGNORE_FIRST variant; both go to the same formatter,
     * and the boolean passed is true only for the _IGNORE_FIRST variant. Any bullet type outside
     * these six gives an empty string.
     */
    private String getBulletString(GraderKeyValueModel item) {
        if (item.getBulletType() == BulletPointType.NUMBER || item.getBulletType() == BulletPointType.NUMBER_IGNORE_FIRST) {
            return EHBUtil.getNumberPointFromArray(item.getValues(), item.getBulletType() == BulletPointType.NUMBER_IGNORE_FIRST);
        } else if (item.getBulletType() == BulletPointType.ALPHABETIC || item.getBulletType() == BulletPointType.ALPHABETIC_IGNORE_FIRST) {
            return EHBUtil.getAlphabeticPointFromArray(item.getValues(), item.getBulletType() == BulletPointType.ALPHABETIC_IGNORE_FIRST);
        } else if (item.getBulletType() == BulletPointType.NORMAL || item.getBulletType() == BulletPointType.NORMAL_IGNORE_FIRST) {
            return EHBUtil.getBulletPointFromArray(item.getValues(), item.getBulletType() == BulletPointType.NORMAL_IGNORE_FIRST);
        } else {
            return "";
        }
    }

    @Override
    public int getItemCount() {
        // A null list is replaced with an empty one, so an adapter built with null shows no rows
        // instead of failing.
        if (list == null) list = new ArrayList<>();
        return this.list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.list.get(position).getCellType().getIntValue();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GraderKeyValueModel item = this.list.get(position);
        // This test must match the one in onCreateViewHolder; if they differ, the cast below
        // throws ClassCastException.
        if (getItemViewType(position) == GraderCellType.TITLE.getIntValue()) {
            TitleHolder titleHolder = (TitleHolder) holder;
            // Reset to visible on every bind, because a recycled holder may still carry GONE from
            // an earlier row.
            titleHolder.viewDivider.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getKey())) {
                titleHolder.tvKey.setText(item.getKey());
                titleHolder.tvKey.setVisibility(View.VISIBLE);
            } else {
                // The divider is hidden whenever the key or the values are missing; for key "Grade
                // 1" with no values, only the key text is shown.
                titleHolder.tvKey.setVisibility(View.GONE);
                titleHolder.viewDivider.setVisibility(View.GONE);
            }
            // getValues never returns null, so this check is safe even for rows built without a
            // value list.
            if (!item.getValues().isEmpty()) {
                String text = getBulletString(item);
                titleHolder.tvValue.setText(text);
                titleHolder.tvValue.setVisibility(View.VISIBLE);
            } else {
                titleHolder.tvValue.setVisibility(View.GONE);
                titleHolder.viewDivider.setVisibility(View.GONE);
            }
        } else {
            // Detail rows set key and value with no visibility checks; an empty value list shows
            // whatever the formatter returns for it.
            DetailHolder detailHolder = (DetailHolder) holder;
            detailHolder.tvKey.setText(item.getKey());
            String text = getBulletString(item);
            detailHolder.tvValue.setText(text);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any cell type other than TITLE, DETAIL included, falls through to the detail layout.
        if (viewType == GraderCellType.TITLE.getIntValue()) {
            View view = inflater.inflate(R.layout.item_grader_title, parent, false);
            viewHolder = new TitleHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_grader_detail, parent, false);
            viewHolder = new DetailHolder(view);
        }
        return viewHolder;
    }

    public static class TitleHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey, tvValue;
        private final View viewDivider;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            tvKey = itemView.findViewById(R.id.tvKey);
            tvValue = itemView.findViewById(R.id.tvValue);
            viewDivider = itemView.findViewById(R.id.viewDivider);
        }
    }

    public static class DetailHolder extends RecyclerView.ViewHolder {
        private final TextView tvKey, tvValue;

        public DetailHolder(@NonNull View itemView) {
            super(itemView);
            tvKey = itemView.findViewById(R.id.tvKey);
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
