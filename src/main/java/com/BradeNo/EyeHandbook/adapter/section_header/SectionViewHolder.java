/*
 * Holds a header row's views: the sectionHeader text view, and the full row as the container, so a
 * tap anywhere on the header reaches the adapter's click listener.
 */
package com.BradeNo.EyeHandbook.adapter.section_header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    TextView sectionHeaderText;
    View container;

    public SectionViewHolder(@NonNull View itemView) {
        super(itemView);
        sectionHeaderText = itemView.findViewById(R.id.sectionHeader);
        container = itemView;
    }
}
