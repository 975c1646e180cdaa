/*
 * Renders DropDownValue items in a Spinner, with the single_form_spinner layout for both the
 * selected view and the drop-down rows. Both getView and getDropDownView go through getCustomView.
 * It reuses a recycled row and its tagged holder, or inflates a new one, then shows the item's
 * value text.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.adapter.models.DropDownValue;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter<DropDownValue> {
    private List<DropDownValue> mDropDownValues;
    private LayoutInflater mLayoutInflater;

    public SpinnerAdapter(Context context, List<DropDownValue> dropDownValues) {
        super(context, R.layout.single_form_spinner, dropDownValues);
        mDropDownValues = dropDownValues;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Caches the row's TextView in the view's tag so recycled rows skip findViewById.
     */
    private static class ValueViewHolder {
        TextView valueText;
    }

    private View getCustomView(int position, View convertView, ViewGroup parent) {
        ValueViewHolder valueViewHolder;
        // convertView is null when the spinner has no row to recycle; a non-null one must come
        // from this adapter, because its tag is cast to ValueViewHolder.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.single_form_spinner, parent, false);
            valueViewHolder = new ValueViewHolder();
            valueViewHolder.valueText = (TextView) convertView.findViewById(R.id.tv_sinner_value);
            convertView.setTag(valueViewHolder);
        } else {
            valueViewHolder = (ValueViewHolder) convertView.getTag();
        }
        // Reads from the list given to the constructor; position must be below getCount, or get
        // throws IndexOutOfBoundsException.
        DropDownValue dropDownValue = mDropDownValues.get(position);
        valueViewHolder.valueText.setText(dropDownValue.getValue());

        return convertView;
    }

    @Override
    public int getCount() {
        // Counts the same list reference that getCustomView reads, so the row count and the bound
        // items agree.
        return mDropDownValues.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }


}
