/*
 * Shows picked images as thumbnails in a RecyclerView and passes taps on a thumbnail or on its
 * delete icon to a listener. The constructor keeps the caller's list by reference, so rows added
 * through addItem or addToArrayList also appear in that list. Each click stores the tapped row's
 * position in lastClickedPos before calling the listener. deleteItem later removes the row at that
 * stored position, so it is meant to be called after a click has set it.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.models.MultipleImageModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class AddForumImageListAdapter extends RecyclerView.Adapter<AddForumImageListAdapter.MyHolder> {
    private final Context context;
    private ArrayList<MultipleImageModel> arrayList;
    private LayoutInflater inflater;
    private AddForumImageListAdapterListener listener;
    /**
     * Position stored by the last row or delete click. It starts at 0, so deleteItem called before
     * any click removes the first row.
     */
    private int lastClickedPos;

    public AddForumImageListAdapter(Context context, ArrayList<MultipleImageModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public void addItem(MultipleImageModel object) {
        // Inserting at index size appends the item. Its new index is size minus one after the add:
        // a list of 3 gets the item at index 3, and position 3 is notified.
        arrayList.add(arrayList.size(), object);
        notifyItemInserted(arrayList.size() - 1);
    }

    public void addToArrayList(ArrayList<MultipleImageModel> list) {
        // Size is read before addAll so the range notification starts at the first new row. With 4
        // existing items and 2 added, rows 4 and 5 are reported.
        int start = this.arrayList.size();
        this.arrayList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void deleteItem() {
        // Removes whatever row now sits at the stored position, then notifies that single position
        // so only that row animates out.
        arrayList.remove(lastClickedPos);
        notifyItemRemoved(lastClickedPos);
    }

    public ArrayList<MultipleImageModel> getArrayList() {
        // Creates an empty list on demand, so callers never receive null, for example after
        // setArrayList(null).
        if (arrayList == null) {
            arrayList = new ArrayList<MultipleImageModel>();
        }
        return arrayList;
    }

    @Override
    public int getItemCount() {
        // Same null guard as getArrayList, so a null list counts as zero rows instead of throwing.
        if (arrayList == null) {
            arrayList = new ArrayList<MultipleImageModel>();
        }

        return arrayList.size();
    }

    public void setArrayList(ArrayList<MultipleImageModel> arrayList) {
        this.arrayList = arrayList;
        // Uses a full refresh because the new list may differ from the old one in any way.
        notifyDataSetChanged();
    }

    public void setListener(AddForumImageListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // getDimension returns pixels for the current screen density, truncated here to an int.
        // Glide uses it as the decode size so bitmaps match the 56dp cell.
        int Size = (int) context.getResources().getDimension(R.dimen.size_56dp);
        // thumbnail(0.5f) shows a half-size load of the same image while the full one loads.
        // dontAnimate skips the fade from the placeholder.
        Glide.with(context).load(arrayList.get(position).getImagePath())
                .apply(RequestOptions.centerCropTransform()
                        .dontAnimate()
                        .override(Size)
                        .placeholder(R.drawable.placeholder_image))
                .thumbnail(0.5f)
                .into(holder.image);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is made on first use and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.item_image_list, parent, false);
        return new MyHolder(view);
    }

    public interface AddForumImageListAdapterListener {
        void onAddForumImageListAdapterDeleteClicked(MultipleImageModel item);

        void onAddForumImageListAdapterItemClicked(MultipleImageModel item);
    }

    /**
     * One holder handles clicks on both the whole row and the delete icon. onClick tells them
     * apart by comparing the clicked view.
     */
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        ImageView deleteIcon;

        MyHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivFile);
            deleteIcon = (ImageView) itemView.findViewById(R.id.ivDelete);
            itemView.setOnClickListener(this);
            deleteIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored while no listener is set, and lastClickedPos changes only when a
            // listener exists.
            if (v == itemView) {
                if (listener != null) {
                    // getAbsoluteAdapterPosition gives the row's current index in this adapter,
                    // which is the index used for arrayList.
                    lastClickedPos = getAbsoluteAdapterPosition();
                    listener.onAddForumImageListAdapterItemClicked(arrayList.get(getAbsoluteAdapterPosition()));
                }
            } else if (v == deleteIcon) {
                if (listener != null) {
                    lastClickedPos = getAbsoluteAdapterPosition();
                    listener.onAddForumImageListAdapterDeleteClicked(arrayList.get(getAbsoluteAdapterPosition()));
                }
            }
        }
    }
}
