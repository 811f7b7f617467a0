/*
 * Keeps typed references to the views of the item_qhengine_hot layout: an icon, its RelativeLayout
 * container, and menu, status and title views. inflate produces the tree, and bind resolves the
 * five children by id in the order icon, container, menu, status, title. The private constructor
 * then stores them in final fields. A failed lookup aborts construction, so no binding exists with
 * a missing view. rootView and appRoot are the same ConstraintLayout.
 */
package com.ralvarel.module.enginecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.widget.LabelImageView;

import com.ralvarel.module.enginecore.R;

public final class ItemQhengineHotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appRoot;

  @NonNull
  public final LabelImageView itemEngineAppIcon;

  /**
   * Required like the icon; bind fails if either id is absent.
   */
  @NonNull
  public final RelativeLayout itemEngineAppIconContainer;

  @NonNull
  public final ImageView itemEngineAppMenu;

  @NonNull
  public final TextView itemEngineAppStatus;

  @NonNull
  public final AppCompatTextView itemEngineAppTitle;

  private ItemQhengineHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemAppRoot, @NonNull LabelImageView itemEngineAppIcon,
      @NonNull RelativeLayout itemEngineAppIconContainer, @NonNull ImageView itemEngineAppMenu,
      @NonNull TextView itemEngineAppStatus, @NonNull AppCompatTextView itemEngineAppTitle) {
    this.rootView = rootView;
    this.appRoot = itemAppRoot;
    this.itemEngineAppIcon = itemEngineAppIcon;
    this.itemEngineAppIconContainer = itemEngineAppIconContainer;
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
  public static ItemQhengineHotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQhengineHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the item root. Attaching happens via
    // addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_qhengine_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQhengineHotBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; the first one missing aborts with its id.
    int id;
    missingId: {
      // Fails with ClassCastException if the layout's root is not a ConstraintLayout, before any
      // child is looked up.
      ConstraintLayout itemAppRoot = (ConstraintLayout) rootView;

      id = R.id.item_engine_app_icon;
      LabelImageView itemEngineAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemEngineAppIcon == null) {
        break missingId;
      }

      id = R.id.item_engine_app_icon_container;
      RelativeLayout itemEngineAppIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemEngineAppIconContainer == null) {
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

      return new ItemQhengineHotBinding((ConstraintLayout) rootView, itemAppRoot, itemEngineAppIcon,
          itemEngineAppIconContainer, itemEngineAppMenu, itemEngineAppStatus, itemEngineAppTitle);
    }
    // id still holds the failing lookup; for a tree with the icon but no container it is
    // R.id.item_engine_app_icon_container. getResourceName expands it, and itself throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
