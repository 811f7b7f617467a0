/*
 * Keeps typed references to the views of the item_qhengine_app layout, which adds a location text
 * to the icon, menu, status and title slots. The two inflate overloads both end in bind. bind
 * searches the root's descendants for five ids in order and builds the binding only once all are
 * found; otherwise it throws, naming the first absent id. Fields are final and set once in the
 * private constructor, and rootView and appRoot are the same ConstraintLayout.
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

import cn.veldara.and.libapp.widget.LabelImageView;

import com.ralvarel.module.enginecore.R;

public final class ItemQhengineAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appRoot;

  @NonNull
  public final LabelImageView itemEngineAppIcon;

  @NonNull
  public final AppCompatTextView itemEngineAppLocation;

  @NonNull
  public final ImageView itemEngineAppMenu;

  @NonNull
  public final TextView itemEngineAppStatus;

  @NonNull
  public final AppCompatTextView itemEngineAppTitle;

  /**
   * Only reachable through bind, which has checked that every argument is non-null.
   */
  private ItemQhengineAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemAppRoot, @NonNull LabelImageView itemEngineAppIcon,
      @NonNull AppCompatTextView itemEngineAppLocation, @NonNull ImageView itemEngineAppMenu,
      @NonNull TextView itemEngineAppStatus, @NonNull AppCompatTextView itemEngineAppTitle) {
    this.rootView = rootView;
    this.appRoot = itemAppRoot;
    this.itemEngineAppIcon = itemEngineAppIcon;
    this.itemEngineAppLocation = itemEngineAppLocation;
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
  public static ItemQhengineAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQhengineAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the parent only supplies layout parameters. addView then
    // attaches the item when asked, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_qhengine_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQhengineAppBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; the first one missing aborts with its id.
    int id;
    missingId: {
      // Casting before the lookups means a wrong root type surfaces as ClassCastException.
      ConstraintLayout itemAppRoot = (ConstraintLayout) rootView;

      id = R.id.item_engine_app_icon;
      // findChildViewById looks through the root's children and their subtrees. A match of another
      // class fails with ClassCastException at this assignment rather than being reported as
      // missing.
      LabelImageView itemEngineAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemEngineAppIcon == null) {
        break missingId;
      }

      id = R.id.item_engine_app_location;
      AppCompatTextView itemEngineAppLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemEngineAppLocation == null) {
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

      return new ItemQhengineAppBinding((ConstraintLayout) rootView, itemAppRoot, itemEngineAppIcon,
          itemEngineAppLocation, itemEngineAppMenu, itemEngineAppStatus, itemEngineAppTitle);
    }
    // id is reassigned just before each lookup, so it names the failing view. With icon and
    // location present but menu absent it is R.id.item_engine_app_menu, and getResourceName
    // expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
