/*
 * Binds the item_media layout, whose ConstraintLayout root holds a thumbnail, a select icon, two
 * text views and a plain View named viewAlpha. inflate takes an optional parent so that layout
 * params come from it, adds the root only when asked, and delegates to bind. bind checks five IDs
 * in order and throws on the first absent one. Each call yields a new binding over the given tree.
 */
package com.melvora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvora.R;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFolderThumbnail;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFolderName;

  /**
   * Typed only as View, so callers get no widget-specific API through this field.
   */
  @NonNull
  public final View viewAlpha;

  private ItemMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFolderThumbnail, @NonNull AppCompatImageView ivSelect,
      @NonNull TextView tvDuration, @NonNull TextView tvFolderName, @NonNull View viewAlpha) {
    this.rootView = rootView;
    this.ivFolderThumbnail = ivFolderThumbnail;
    this.ivSelect = ivSelect;
    this.tvDuration = tvDuration;
    this.tvFolderName = tvFolderName;
    this.viewAlpha = viewAlpha;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached for the caller to place. True makes
    // addView attach it now and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // IDs are checked in the order ivFolderThumbnail, ivSelect, tvDuration, tvFolderName,
    // viewAlpha. For example, a layout lacking tvDuration stops after two successful lookups with
    // id set to R.id.tvDuration.
    missingId: {
      id = R.id.ivFolderThumbnail;
      ImageView ivFolderThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderThumbnail == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.viewAlpha;
      View viewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (viewAlpha == null) {
        break missingId;
      }

      // Built only after every lookup returns non-null, so all five public fields satisfy their
      // NonNull annotations.
      return new ItemMediaBinding((ConstraintLayout) rootView, ivFolderThumbnail, ivSelect,
          tvDuration, tvFolderName, viewAlpha);
    }
    // The resource name identifies the missing view; in the tvDuration case above it ends in
    // id/tvDuration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
