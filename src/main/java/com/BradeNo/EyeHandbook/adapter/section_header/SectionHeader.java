/*
 * One picker section: a header label, its child rows and an integer priority. It meets the
 * library's Section contract by returning its child list as-is, not a copy.
 */
package com.BradeNo.EyeHandbook.adapter.section_header;

import androidx.annotation.NonNull;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

public class SectionHeader implements Section<Child>, Comparable<SectionHeader> {

    /**
     * The adapter checks this list's size to decide whether the header is itself selectable.
     */
    List<Child> childItems;
    String sectionText;
    int priority;

    public SectionHeader(List<Child> childItems, String sectionText, int priority) {
        this.childItems = childItems;
        this.sectionText = sectionText;
        this.priority = priority;
    }


    @Override
    public List<Child> getChildItems() {
        return childItems;
    }

    public String getSectionText() {
        return sectionText;
    }

    @Override
    public int compareTo(@NonNull SectionHeader sectionHeader) {
        // Higher priority sorts first, so 5 comes before 3. Equal priorities return 0.
        return Integer.compare(sectionHeader.priority, priority);
    }
}
