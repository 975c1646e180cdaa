/*
 * Shows a searchable list of selectable options, each a Speciality, SubSpeciality, Country or
 * Condition item. Selected items get a checkmark, and items flagged special use a separate layout.
 * The list passed in is the one the adapter displays, and filter rewrites it in place; every
 * search starts from a snapshot copy taken at construction. Taps are routed by item type to
 * OnOptionClickListener, together with the position in the list currently shown. The adapter never
 * changes selection itself, so the listener must update the item and notify the adapter for the
 * checkmark to move.
 */
package com.BradeNo.EyeHandbook.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.BradeNo.EyeHandbook.R;
import com.BradeNo.EyeHandbook.adapter.models.Condition;
import com.BradeNo.EyeHandbook.adapter.models.Country;
import com.BradeNo.EyeHandbook.adapter.models.RecyclerDataType;
import com.BradeNo.EyeHandbook.adapter.models.Speciality;
import com.BradeNo.EyeHandbook.adapter.models.SubSpeciality;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view type is chosen by RecyclerDataType.isSpecial(): normal rows use single_option and
     * special rows use single_special_option.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_SPECIAL = 1;

    /**
     * Told after each non-empty search whether anything matched. Clearing the search does not call
     * it.
     */
    public interface OnSearchResultListener {
        void hasResult();

        void noResult();
    }


    /**
     * One callback per item type. Each receives the tapped item and its position in the list
     * currently shown.
     */
    public interface OnOptionClickListener {
        void specialityClicked(int position, Speciality speciality);

        void subSpecialityClicked(int position, SubSpeciality subSpeciality);

        void countryClicked(int position, Country country);

        void conditionClicked(int position, Condition condition);
    }

    /**
     * The caller's own list object. filter clears and refills it, so the caller sees the filtered
     * contents too.
     */
    private List<RecyclerDataType> mSpecialities;
    private OnOptionClickListener mListener;
    private OnSearchResultListener mSearchListener;
    /**
     * Holds references to the same item objects, so selection flags set on an item survive
     * filtering and clearing the search.
     */
    private List<RecyclerDataType> mSpecialitiesCopy;

    public OptionAdapter(List<RecyclerDataType> specialities, OnOptionClickListener listener, OnSearchResultListener searchListener) {
        mSpecialities = specialities;
        mSpecialitiesCopy = new ArrayList<>();
        // Taken once here. Items added to the caller's list later are not in the copy, so they
        // disappear after the first filter call.
        mSpecialitiesCopy.addAll(specialities);
        mListener = listener;
        mSearchListener = searchListener;
    }

    /**
     * Matches text case-insensitively as a substring of each item's name. For example, with a copy
     * of Peru, India, Indonesia and text "IND", India and Indonesia are kept in that order and
     * hasResult is called; with "xyz" the list empties and noResult is called. Empty or null text
     * restores the full copy.
     */
    public void filter(CharSequence text) {
        List<RecyclerDataType> filterList = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // Items whose type is none of the four checked below never match, so they drop out of
            // every non-empty search.
            for (RecyclerDataType speciality : mSpecialitiesCopy) {
                if (speciality instanceof Country) {
                    Country country = (Country) speciality;
                    if (country.getName().toLowerCase().contains(text.toString().toLowerCase())) {
                        filterList.add(country);
                        continue;
                    }
                } else if (speciality instanceof Speciality) {
                    Speciality spec = (Speciality) speciality;
                    if (spec.getName().toLowerCase().contains(text.toString().toLowerCase())) {
                        filterList.add(spec);
                        continue;
                    }
                } else if(speciality instanceof SubSpeciality){
                    SubSpeciality spec = (SubSpeciality) speciality;
                    if (spec.getName().toLowerCase().contains(text.toString().toLowerCase())) {
                        filterList.add(spec);
                        continue;
                    }
                }else if (speciality instanceof Condition) {
                    Condition condition = (Condition) speciality;
                    if (condition.getName().toLowerCase().contains(text.toString().toLowerCase())) {
                        filterList.add(condition);
                        continue;
                    }
                }
            }
            if (mSearchListener != null) {
                if (filterList.size() < 1) {
                    mSearchListener.noResult();
                } else {
                    mSearchListener.hasResult();
                }
            }
        } else {
            filterList.addAll(mSpecialitiesCopy);
        }
        // mSpecialities is refilled rather than reassigned, so the caller's reference stays in
        // step with what is shown.
        mSpecialities.clear();
        mSpecialities.addAll(filterList);
        notifyDataSetChanged();
        // Clearing the temporary list leaves mSpecialities intact, since addAll copied the
        // references.
        filterList.clear();
    }

    /**
     * Returns the list currently shown, which may be filtered, not the full copy.
     */
    public List<RecyclerDataType> getConditions() {
        return mSpecialities;
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so it drops to 0 when a search finds nothing.
        return mSpecialities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // isSpecial() decides only the layout; the click and checkmark logic are the same for both
        // types.
        return mSpecialities.get(position).isSpecial() ? TYPE_SPECIAL : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both holder branches below do the same thing on different views: they set the name and
        // show the checkmark only when the item is selected.
        RecyclerDataType option = mSpecialities.get(position);
        if (holder instanceof SpecialOptionViewHolder) {
            SpecialOptionViewHolder specialOptionViewHolder = (SpecialOptionViewHolder) holder;
            if (option instanceof Speciality) {
                Speciality spec = (Speciality) option;
                specialOptionViewHolder.name.setText(spec.getName());
                if (spec.isSelected()) {
                    // Visibility is set in both cases because a recycled row may still carry the
                    // checkmark of an item bound earlier.
                    specialOptionViewHolder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    specialOptionViewHolder.ivSelected.setVisibility(View.GONE);
                }
            } else if (option instanceof SubSpeciality) {
                SubSpeciality spec = (SubSpeciality) option;
                specialOptionViewHolder.name.setText(spec.getName());
                if (spec.isSelected()) {
                    specialOptionViewHolder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    specialOptionViewHolder.ivSelected.setVisibility(View.GONE);
                }
            } else if (option instanceof Country) {
                Country country = (Country) option;
                specialOptionViewHolder.name.setText(country.getName());
                if (country.isSelected()) {
                    specialOptionViewHolder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    specialOptionViewHolder.ivSelected.setVisibility(View.GONE);
                }
            } else if (option instanceof Condition) {
                Condition condition = (Condition) option;
                specialOptionViewHolder.name.setText(condition.getName());
                if (condition.isSelected()) {
                    specialOptionViewHolder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    specialOptionViewHolder.ivSelected.setVisibility(View.GONE);
                }
            }
        } else {
            OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
            if (option instanceof Speciality) {
                Speciality spec = (Speciality) option;
                optionViewHolder.name.setText(spec.getName());
                if (spec.isSelected()) {
                    optionViewHolder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    optionViewHolder.ivSelected.setVisibility(View.GONE);
                }
            } else if (option instanceof SubSpeciality) {
                SubSpeciality spec = (SubSpeciality) option;
                optionViewHolder.name.setText(spec.getName());
                if (spec.isSelected()) {
                    optionViewHolder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    optionViewHolder.ivSelected.setVisibility(View.GONE);
                }
            } else if (option instanceof Country) {
                Country country = (Country) option;
                optionViewHolder.name.setText(country.getName());
                if (country.isSelected()) {
                    optionViewHolder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    optionViewHolder.ivSelected.setVisibility(View.GONE);
                }
            } else if (option instanceof Condition) {
                Condition condition = (Condition) option;
                optionViewHolder.name.setText(condition.getName());
                if (condition.isSelected()) {
                    optionViewHolder.ivSelected.setVisibility(View.VISIBLE);
                } else {
                    optionViewHolder.ivSelected.setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any type other than TYPE_NORMAL gets the special layout.
        if (viewType == TYPE_NORMAL) {
            View layout = inflater.inflate(R.layout.single_option, parent, false);
            return new OptionViewHolder(layout);
        } else {
            View layout = inflater.inflate(R.layout.single_special_option, parent, false);
            return new SpecialOptionViewHolder(layout);
        }

    }

    /**
     * Row holder for items whose isSpecial() is false. Its views are looked up once and reused on
     * every bind.
     */
    class OptionViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView ivSelected;

        public OptionViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_option_name);
            ivSelected = itemView.findViewById(R.id.iv_option_selected);

            // Attached once per holder; the item is looked up at click time through
            // getAdapterPosition, so it follows the current filtered list.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed, or before layout
                    // catches up after notifyDataSetChanged, so such taps are ignored.
                    if (mListener != null && position != RecyclerView.NO_POSITION) {
                        RecyclerDataType option = mSpecialities.get(position);
                        if (option instanceof Speciality) {
                            mListener.specialityClicked(position, (Speciality) option);
                        } else if (option instanceof SubSpeciality) {
                            mListener.subSpecialityClicked(position, (SubSpeciality) option);
                        } else if (option instanceof Country) {
                            mListener.countryClicked(position, (Country) option);
                        } else if (option instanceof Condition) {
                            mListener.conditionClicked(position, (Condition) option);
                        }
                    }
                }
            });
        }
    }

    /**
     * Holder for rows whose isSpecial() is true. It routes clicks the same way as
     * OptionViewHolder.
     */
    class SpecialOptionViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private ImageView ivSelected;

        public SpecialOptionViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_special_option_name);
            ivSelected = itemView.findViewById(R.id.iv_special_option_selected);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position handed to the listener indexes the filtered list. With a full
                    // list of Peru, India and the search "ind", tapping India reports 0, not 1.
                    int position = getAdapterPosition();
                    if (mListener != null && position != RecyclerView.NO_POSITION) {
                        RecyclerDataType option = mSpecialities.get(position);
                        if (option instanceof Speciality) {
                            mListener.specialityClicked(position, (Speciality) option);
                        }
                        else if(option instanceof SubSpeciality){
                            mListener.subSpecialityClicked(position, (SubSpeciality) option);
                        } else if (option instanceof Country) {
                            mListener.countryClicked(position, (Country) option);
                        } else if (option instanceof Condition) {
                            mListener.conditionClicked(position, (Condition) option);
                        }
                    }
                }
            });
        }
    }
}
