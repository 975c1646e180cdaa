/*
 * Holds a child row's views: the text view with id child, and the whole row as the container, so
 * the adapter's click listener catches taps anywhere on the row, not only on its text.
 */
package com.BradeNo.EyeHandbook.adapter.section_header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    TextView childText;
    View container;

    public ChildViewHolder(@NonNull View itemView) {
        super(itemView);
        childText = itemView.findViewById(R.id.child);
        container = itemView;
    }
}
