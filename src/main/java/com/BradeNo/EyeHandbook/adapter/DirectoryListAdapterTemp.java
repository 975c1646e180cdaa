/*
 * Shows directory members from a list the caller owns and keeps filling, plus an optional loading
 * row. The loading row is not stored in the list. It exists only while isLoadingAdded is true, at
 * position list.size(). getItemCount and getItemViewType both count it, so onCreateViewHolder gets
 * the LOADING type for that slot and onBindViewHolder leaves it unbound. Because both footer calls
 * report position list.size(), the caller must remove the footer before appending the next page
 * and add it only after the list holds its final items.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.DirectoryListResponse;

import java.util.List;

/**
 * Directory rows of DirectoryActivityTemp over the list it shares with that screen; a loading row
 * can be added at the end while the next page loads.
 */
public class DirectoryListAdapterTemp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private final Activity activity;
    /**
     * Raw list held by reference, so the caller's edits appear after a notify call; every element
     * must be a DirectoryListData or binding throws ClassCastException.
     */
    private final List list;
    /**
     * While true, one extra position exists after the last list item.
     */
    private boolean isLoadingAdded = false;

    public DirectoryListAdapterTemp(Activity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == LOADING) {
            return new LoadingHolder(inflater.inflate(R.layout.row_add_progressbar, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.row_directory, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            // Only item positions reach here, so position is always below list.size().
            DirectoryListResponse.DirectoryListData data = (DirectoryListResponse.DirectoryListData) list.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            // Last name first, joined by a single space.
            itemHolder.nameView.setText(data.getLastName() + " " + data.getFirstName());
            itemHolder.professionView.setText(data.getProfession());
            itemHolder.profileView.setText(data.getProfile());
        }
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with the footer shown gives 11 positions.
        return list.size() + (isLoadingAdded ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 10 items and the footer shown, position 10 is LOADING and positions 0 to 9 are
        // ITEM.
        return (position == list.size() && isLoadingAdded) ? LOADING : ITEM;
    }

    public void addLoadingFooter() {
        // The guard stops a second call from counting the footer twice or notifying a phantom
        // insert.
        if (!isLoadingAdded) {
            isLoadingAdded = true;
            notifyItemInserted(list.size());
        }
    }

    public void removeLoadingFooter() {
        if (isLoadingAdded) {
            isLoadingAdded = false;
            // The position is read now, so this must run before the next page is added to the
            // list, while list.size() still points at the footer.
            notifyItemRemoved(list.size());
        }
    }

    static class LoadingHolder extends RecyclerView.ViewHolder {
        LoadingHolder(View itemView) {
            super(itemView);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView nameView, profileView, professionView;

        ItemHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.textTitle);
            // The textPost view shows getProfile, not a post.
            profileView = itemView.findViewById(R.id.textPost);
            professionView = itemView.findViewById(R.id.textProfession);
        }
    }
}
