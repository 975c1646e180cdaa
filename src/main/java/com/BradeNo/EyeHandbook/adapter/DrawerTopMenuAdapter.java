/*
 * Shows drawer menu entries in a RecyclerView and keeps one entry marked as selected, with a
 * translucent gray background and a bold title, while the rest stay plain. A tap on a row goes
 * through the holder's onClick to selectAndPerformClick. That method moves the selection, asks the
 * adapter to rebind the old and new rows, and then hands the tapped model to the registered
 * listener. Other code can call selectAndPerformClick with false to move the highlight without
 * notifying the listener.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.models.DrawerMenuModel;

import java.util.ArrayList;

public class DrawerTopMenuAdapter extends RecyclerView.Adapter<DrawerTopMenuAdapter.ViewHolder>
{

    private final String TAG = DrawerTopMenuAdapter.class.getSimpleName();
    private final LayoutInflater inflater;
    private ArrayList<DrawerMenuModel> arrayList;
    private DrawerTopMenuAdapterListener listener;
    /**
     * Starts at 0, so the first entry shows as selected before any tap. Holding
     * RecyclerView.NO_POSITION here would mean no row is highlighted.
     */
    private int lastClickedPosition = 0;
    private Context context;

    public DrawerTopMenuAdapter(Context context, ArrayList<DrawerMenuModel> arrayList)
    {
        this.inflater= LayoutInflater.from(context);
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        // A null list is swapped for an empty one, so the count is 0 instead of a
        // NullPointerException, and later reads use that empty list.
        if (arrayList==null){
            arrayList =new ArrayList<>();
        }
        return arrayList.size();

    }

    public void selectAndPerformClick(int position, boolean shouldPerformClickProcess)
    {
        // Update the last clicked menu item
        int previousItem = lastClickedPosition;
        // Both the previous and the new row are notified so onBindViewHolder repaints each one:
        // the old row goes back to plain and the new row is highlighted.
        if(previousItem != RecyclerView.NO_POSITION)
        {
            notifyItemChanged(previousItem);
        }

        lastClickedPosition = position;
        if(lastClickedPosition != RecyclerView.NO_POSITION)
        {
            notifyItemChanged(lastClickedPosition);
        }

        if(shouldPerformClickProcess)
        {
            if (listener != null)
            {

                // position must be a valid index into arrayList here, and the listener receives
                // the model object at that index.
                listener.onDrawerTopMenuAdapterItemClicked(arrayList.get(position));
            }
        }
    }

    public void setListener(DrawerTopMenuAdapterListener listener){
        this.listener=listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final DrawerMenuModel drawerMenuModel=arrayList.get(position);
        holder.iconView.setImageResource(drawerMenuModel.getImageRes());
        holder.titleView.setText(drawerMenuModel.getItemName());

        // Every bind sets both the background and the typeface because holders are recycled.
        // Without the else branch a reused row could keep the selected look.
        if(position == lastClickedPosition)
        {
            holder.itemView.setBackgroundResource(R.color.gray);
            // An alpha of 102 out of 255 draws the gray at 40% opacity.
            holder.itemView.getBackground().setAlpha(102);
            holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        else
        {
            holder.itemView.setBackgroundResource(R.color.transperent);
            holder.itemView.getBackground().setAlpha(255);
            holder.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_drawer_menu,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView titleView;
        ImageView iconView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView=itemView.findViewById(R.id.tvItemName);
            iconView=itemView.findViewById(R.id.ivItemIcon);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == itemView)
            {
                // getAbsoluteAdapterPosition returns NO_POSITION for a row that is being removed
                // or not yet laid out, so such taps are ignored.
                int position = getAbsoluteAdapterPosition();
                if (position != RecyclerView.NO_POSITION)
                {
                    selectAndPerformClick(position, true);
                }
            }
        }
    }

    public interface DrawerTopMenuAdapterListener
    {
        void onDrawerTopMenuAdapterItemClicked(DrawerMenuModel model);
    }
}
