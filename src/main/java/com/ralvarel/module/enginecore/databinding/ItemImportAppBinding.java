/*
 * Keeps typed references to the views of the item_import_app layout. Both inflate overloads build
 * the tree and pass it to bind. bind looks up the icon, title and cover by id and hands them to
 * the private constructor; code that already holds an inflated tree calls bind directly. rootView
 * and appRoot refer to the same LinearLayoutCompat.
 */
package com.ralvarel.module.enginecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.widget.LabelImageView;

import com.ralvarel.module.enginecore.R;
import com.ruffian.library.widget.RView;

public final class ItemImportAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat appRoot;

  @NonNull
  public final LabelImageView itemImportAppIcon;

  @NonNull
  public final AppCompatTextView itemImportAppTitle;

  @NonNull
  public final RView viewUnenableCover;

  /**
   * Private, so every instance comes from bind after all three children were found.
   */
  private ItemImportAppBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat itemAppRoot, @NonNull LabelImageView itemImportAppIcon,
      @NonNull AppCompatTextView itemImportAppTitle, @NonNull RView viewUnenableCover) {
    this.rootView = rootView;
    this.appRoot = itemAppRoot;
    this.itemImportAppIcon = itemImportAppIcon;
    this.itemImportAppTitle = itemImportAppTitle;
    this.viewUnenableCover = viewUnenableCover;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the item itself rather than the parent.
    // Attaching is done afterwards by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_import_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportAppBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; the first one missing aborts with its id.
    int id;
    missingId: {
      // A root of another type fails here with ClassCastException before any child lookup.
      LinearLayoutCompat itemAppRoot = (LinearLayoutCompat) rootView;

      id = R.id.item_import_app_icon;
      LabelImageView itemImportAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemImportAppIcon == null) {
        break missingId;
      }

      id = R.id.item_import_app_title;
      AppCompatTextView itemImportAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemImportAppTitle == null) {
        break missingId;
      }

      id = R.id.view_unenable_cover;
      RView viewUnenableCover = ViewBindings.findChildViewById(rootView, id);
      if (viewUnenableCover == null) {
        break missingId;
      }

      return new ItemImportAppBinding((LinearLayoutCompat) rootView, itemAppRoot,
          itemImportAppIcon, itemImportAppTitle, viewUnenableCover);
    }
    // id still holds the lookup that failed: if the icon is found but the title is not, it is
    // R.id.item_import_app_title, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
