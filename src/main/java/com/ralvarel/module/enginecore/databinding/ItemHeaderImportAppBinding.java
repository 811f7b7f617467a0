/*
 * Gives typed access to a list header layout: a root LinearLayout with an image view and a title
 * text view. The inflate overloads inflate item_header_import_app and hand the root to bind. bind
 * looks up both children by ID and refuses to build a binding if either is missing. That
 * guarantees non-null fields for code that fills in the header.
 */
package com.ralvarel.module.enginecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvarel.module.enginecore.R;

public final class ItemHeaderImportAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView itemSectionHot;

  @NonNull
  public final TextView itemSectionTitle;

  private ItemHeaderImportAppBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSectionHot, @NonNull TextView itemSectionTitle) {
    this.rootView = rootView;
    this.itemSectionHot = itemSectionHot;
    this.itemSectionTitle = itemSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderImportAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderImportAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the view is attached only below and only when attachToParent is
    // true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_header_import_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderImportAppBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a missing view breaks out with its own ID in id;
    // item_section_hot is checked before item_section_title.
    missingId: {
      id = R.id.item_section_hot;
      ImageView itemSectionHot = ViewBindings.findChildViewById(rootView, id);
      if (itemSectionHot == null) {
        break missingId;
      }

      id = R.id.item_section_title;
      TextView itemSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSectionTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another root type throws ClassCastException.
      return new ItemHeaderImportAppBinding((LinearLayout) rootView, itemSectionHot,
          itemSectionTitle);
    }
    // Reached only after a break; the resource name of the failed ID, such as
    // package:id/item_section_title, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
