/*
 * Keeps typed references to the views of the item_qhengine_add layout: an RTextView icon, a menu
 * ImageView, a status TextView and a title. inflate builds the tree and delegates to bind. bind
 * resolves the four children by id in a fixed order and only then calls the private constructor,
 * so a returned binding never holds a missing view. The ConstraintLayout root is stored twice, as
 * rootView for getRoot and as appRoot.
 */
package com.ralvarel.module.enginecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvarel.module.enginecore.R;
import com.ruffian.library.widget.RTextView;

public final class ItemQhengineAddBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appRoot;

  @NonNull
  public final RTextView itemEngineAppIcon;

  @NonNull
  public final ImageView itemEngineAppMenu;

  @NonNull
  public final TextView itemEngineAppStatus;

  @NonNull
  public final AppCompatTextView itemEngineAppTitle;

  private ItemQhengineAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemAppRoot, @NonNull RTextView itemEngineAppIcon,
      @NonNull ImageView itemEngineAppMenu, @NonNull TextView itemEngineAppStatus,
      @NonNull AppCompatTextView itemEngineAppTitle) {
    this.rootView = rootView;
    this.appRoot = itemAppRoot;
    this.itemEngineAppIcon = itemEngineAppIcon;
    this.itemEngineAppMenu = itemEngineAppMenu;
    this.itemEngineAppStatus = itemEngineAppStatus;
    this.itemEngineAppTitle = itemEngineAppTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQhengineAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the result stays detached and the
    // caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQhengineAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout parameters apply while
    // inflate still returns the item root that bind expects. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_qhengine_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQhengineAddBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; the first one missing aborts with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout itemAppRoot = (ConstraintLayout) rootView;

      id = R.id.item_engine_app_icon;
      RTextView itemEngineAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemEngineAppIcon == null) {
        break missingId;
      }

      id = R.id.item_engine_app_menu;
      ImageView itemEngineAppMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemEngineAppMenu == null) {
        break missingId;
      }

      id = R.id.item_engine_app_status;
      TextView itemEngineAppStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemEngineAppStatus == null) {
        break missingId;
      }

      id = R.id.item_engine_app_title;
      AppCompatTextView itemEngineAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemEngineAppTitle == null) {
        break missingId;
      }

      return new ItemQhengineAddBinding((ConstraintLayout) rootView, itemAppRoot, itemEngineAppIcon,
          itemEngineAppMenu, itemEngineAppStatus, itemEngineAppTitle);
    }
    // Only the first missing child is reported: if menu and status are both absent, id is
    // R.id.item_engine_app_menu when the block is left. getResourceName turns it into the full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
