/*
 * Binds the sorting_option layout: a LinearLayout root holding a RadioGroup and ascending and
 * descending radio buttons. inflate creates the view tree detached, optionally adds it to parent,
 * and then calls bind. bind looks the three views up by ID and throws, naming the first one
 * missing.
 */
package com.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvora.R;

public final class SortingOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by a search from the root view, so this binding does not depend on where the button sits
   * inside the tree.
   */
  @NonNull
  public final RadioButton radioAscending;

  @NonNull
  public final RadioButton radioDescending;

  @NonNull
  public final RadioGroup sortingRadioGroup;

  private SortingOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioAscending, @NonNull RadioButton radioDescending,
      @NonNull RadioGroup sortingRadioGroup) {
    this.rootView = rootView;
    this.radioAscending = radioAscending;
    this.radioDescending = radioDescending;
    this.sortingRadioGroup = sortingRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView gives the same placement as inflating attached,
    // but bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.sorting_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortingOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run radioAscending, radioDescending, sortingRadioGroup. id always holds the ID of
    // the lookup in progress, so after a break it names the view that came back null.
    missingId: {
      id = R.id.radioAscending;
      RadioButton radioAscending = ViewBindings.findChildViewById(rootView, id);
      if (radioAscending == null) {
        break missingId;
      }

      id = R.id.radioDescending;
      RadioButton radioDescending = ViewBindings.findChildViewById(rootView, id);
      if (radioDescending == null) {
        break missingId;
      }

      id = R.id.sortingRadioGroup;
      RadioGroup sortingRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortingRadioGroup == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root type; any other root type passed to
      // bind throws ClassCastException.
      return new SortingOptionBinding((LinearLayout) rootView, radioAscending, radioDescending,
          sortingRadioGroup);
    }
    // The numeric ID is turned into its resource name so the message names the view rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
