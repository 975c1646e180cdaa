/*
 * Adapter for a picker screen that lists section headers with optional child rows and sends the
 * tapped choice back to the screen that opened it. The library base class drives view creation and
 * binding: headers inflate section_item and children inflate item_layout. A tap on a childless
 * header, or on any child, puts the header text in the extra "data" and the child name, or an
 * empty string, in "dataProfile". It then sets result code 2, finishes the hosting activity and
 * plays the slide-back animation.
 */
package com.BradeNo.EyeHandbook.adapter.section_header;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.BradeNo.EyeHandbook.R;
import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.util.List;

public class AdapterSectionRecycler extends SectionRecyclerViewAdapter<SectionHeader, Child, SectionViewHolder, ChildViewHolder> {

    Context context;
    Activity activity;
    /**
     * The same list handed to the base class, kept as a raw List. onBindChildViewHolder looks up
     * the header by section position in this list, so it must stay in step with what the base
     * class shows.
     */
    List sections;

    public AdapterSectionRecycler(Context context, Activity activity, List<SectionHeader> sectionItemList) {
        super(context, sectionItemList);
        this.context = context;
        this.activity = activity;
        this.sections = sectionItemList;
    }

    @Override
    public SectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.section_item,sectionViewGroup, false);
        return new SectionViewHolder(view);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout,childViewGroup, false);
        return new ChildViewHolder(view);
    }


    @Override
    public void onBindSectionViewHolder(SectionViewHolder sectionViewHolder, int sectionPosition, SectionHeader section) {

        sectionViewHolder.sectionHeaderText.setText(section.sectionText);
        sectionViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A header that has children ignores taps, so the user must pick one of its
                // children; an empty child list makes the header itself a choice.
                if(section.childItems.size()==0) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("data", section.sectionText);
                    // An empty dataProfile is how the caller can tell a bare-header choice from a
                    // child choice, because both paths use result code 2 and the same keys.
                    returnIntent.putExtra("dataProfile", "");
                    activity.setResult(2, returnIntent);
                    activity.finish();
                    // Called right after finish, this sets the animation used as this activity
                    // closes.
                    activity.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
                }
            }
        });
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int sectionPosition, int childPosition, Child child) {
        childViewHolder.childText.setText(child.getName());
        childViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent returnIntent = new Intent();
                // The header is looked up by sectionPosition at tap time rather than captured when
                // the row is bound, and it needs a cast because the field is a raw List.
                returnIntent.putExtra("data",((SectionHeader)sections.get(sectionPosition)).sectionText);
                returnIntent.putExtra("dataProfile",child.name);
                activity.setResult(2,returnIntent);
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_out_back, R.anim.slide_in_back);
            }
        });
    }
}
