/*
 * Shows society entries as title rows and hands a tapped entry to a listener registered through
 * setListener, rather than starting any screen itself. Clicks are caught by the ViewHolder, which
 * resolves its current adapter position and looks the entry up in the same list used for binding.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.responseModel.SocietyListResponse;

import java.util.ArrayList;

public class ReferencesSocietiesListAdapter extends RecyclerView.Adapter<ReferencesSocietiesListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private ArrayList<SocietyListResponse.SocietyListData> arrayList;
    private final Context context;
    /**
     * Stays null until setListener is called; taps before then are ignored.
     */
    private ReferencesSocietiesListAdapterListener listener;

    public ReferencesSocietiesListAdapter(Context context,  ArrayList<SocietyListResponse.SocietyListData> arrayList) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        // A null list given to the constructor is replaced here by an empty one, so the adapter
        // shows zero rows instead of throwing.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        return arrayList.size();
    }

    public void setListener(ReferencesSocietiesListAdapterListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SocietyListResponse.SocietyListData data = arrayList.get(position);

        holder.titleView.setText(data.getTitle());
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.row_references_list_item, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView separatorView;
        TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            separatorView = itemView.findViewById(R.id.separator);
            titleView = itemView.findViewById(R.id.title);
            // One listener per inflated row, set at creation; the item is resolved at click time,
            // not at bind time.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAbsoluteAdapterPosition gives the row's current position, or NO_POSITION while
            // the row is not bound or is being removed, which the check below turns into a no-op.
            int position = getAbsoluteAdapterPosition();
            if (v == itemView && listener != null && position != RecyclerView.NO_POSITION) {
                listener.onReferencesSocietiesListItemClicked(arrayList.get(position));
            }
        }

    }

    public interface ReferencesSocietiesListAdapterListener {
        void onReferencesSocietiesListItemClicked(SocietyListResponse.SocietyListData societyListData);
    }
}
