/*
 * Keeps typed references to the views of the pop_app_menu layout: two ImageViews and three
 * TextViews for the cache, clear and uninstall entries under an RLinearLayout root. inflate
 * creates the tree, and bind finds the five children by id in order before the private constructor
 * stores them. The first absent id ends the lookup with an exception naming it.
 */
package com.ralvarel.module.enginecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvarel.module.enginecore.R;
import com.ruffian.library.widget.RLinearLayout;

public final class PopAppMenuBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ImageView ivPointLeft;

  @NonNull
  public final ImageView ivPointRight;

  @NonNull
  public final TextView menuAppCache;

  @NonNull
  public final TextView menuAppClear;

  @NonNull
  public final TextView menuAppUninstall;

  /**
   * There is no appRoot field here, so the root is reachable only as rootView or through getRoot.
   */
  private PopAppMenuBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivPointLeft,
      @NonNull ImageView ivPointRight, @NonNull TextView menuAppCache,
      @NonNull TextView menuAppClear, @NonNull TextView menuAppUninstall) {
    this.rootView = rootView;
    this.ivPointLeft = ivPointLeft;
    this.ivPointRight = ivPointRight;
    this.menuAppCache = menuAppCache;
    this.menuAppClear = menuAppClear;
    this.menuAppUninstall = menuAppUninstall;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAppMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAppMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the menu root for bind. A true attachToParent
    // adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_app_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAppMenuBinding bind(@NonNull View rootView) {
    // Finds each required child view in turn; the first one missing aborts with its id.
    int id;
    missingId: {
      // No cast happens before the lookups here, so a missing child is reported even when the root
      // has the wrong type.
      id = R.id.iv_point_left;
      ImageView ivPointLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPointLeft == null) {
        break missingId;
      }

      id = R.id.iv_point_right;
      ImageView ivPointRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPointRight == null) {
        break missingId;
      }

      id = R.id.menu_app_cache;
      TextView menuAppCache = ViewBindings.findChildViewById(rootView, id);
      if (menuAppCache == null) {
        break missingId;
      }

      id = R.id.menu_app_clear;
      TextView menuAppClear = ViewBindings.findChildViewById(rootView, id);
      if (menuAppClear == null) {
        break missingId;
      }

      id = R.id.menu_app_uninstall;
      TextView menuAppUninstall = ViewBindings.findChildViewById(rootView, id);
      if (menuAppUninstall == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not an RLinearLayout throws
      // ClassCastException after all five children were found.
      return new PopAppMenuBinding((RLinearLayout) rootView, ivPointLeft, ivPointRight, menuAppCache,
          menuAppClear, menuAppUninstall);
    }
    // With both iv_point images present but menu_app_cache absent, id is R.id.menu_app_cache and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
