/*
 * Binds the user ("my") page layout to typed references for its rows: about, account, permission,
 * service and update. It also holds a function list container and two text views, for a service
 * phone and a version code. inflate creates the tree from R.layout.act_home_user and delegates to
 * bind. bind checks the eight children in order and either returns a fully populated binding or
 * throws naming the first missing ID.
 */
package com.sollaro.tools.mhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaro.tools.mhome.R;

/**
 * Instances are only created through bind, since the constructor is private. Every field is
 * therefore non-null once an instance exists.
 */
public final class ActHomeUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout myAboutView;

  @NonNull
  public final LinearLayout myAccountView;

  @NonNull
  public final LinearLayout myPermissionView;

  @NonNull
  public final LinearLayout myServiceView;

  @NonNull
  public final LinearLayout myUpdateView;

  @NonNull
  public final LinearLayout mineFunctionLayout;

  @NonNull
  public final TextView servicePhoneView;

  @NonNull
  public final TextView versionCodeView;

  private ActHomeUserBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout myAboutView, @NonNull LinearLayout myAccountView,
      @NonNull LinearLayout myPermissionView, @NonNull LinearLayout myServiceView,
      @NonNull LinearLayout myUpdateView, @NonNull LinearLayout mineFunctionLayout,
      @NonNull TextView servicePhoneView, @NonNull TextView versionCodeView) {
    this.rootView = rootView;
    this.myAboutView = myAboutView;
    this.myAccountView = myAccountView;
    this.myPermissionView = myPermissionView;
    this.myServiceView = myServiceView;
    this.myUpdateView = myUpdateView;
    this.mineFunctionLayout = mineFunctionLayout;
    this.servicePhoneView = servicePhoneView;
    this.versionCodeView = versionCodeView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHomeUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for the case with no parent. The root keeps no parent-derived layout params,
    // which suits use as an activity content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHomeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding manually below keeps one code path for layout-param
    // resolution. Callers that request attaching must supply a parent, or addView fails on null.
    View root = inflater.inflate(R.layout.act_home_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHomeUserBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it; only a
    // full pass reaches the return.
    missingId: {
      id = R.id.action_my_about;
      LinearLayout myAboutView = ViewBindings.findChildViewById(rootView, id);
      if (myAboutView == null) {
        break missingId;
      }

      id = R.id.action_my_account;
      LinearLayout myAccountView = ViewBindings.findChildViewById(rootView, id);
      if (myAccountView == null) {
        break missingId;
      }

      id = R.id.action_my_permission;
      LinearLayout myPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (myPermissionView == null) {
        break missingId;
      }

      id = R.id.action_my_service;
      LinearLayout myServiceView = ViewBindings.findChildViewById(rootView, id);
      if (myServiceView == null) {
        break missingId;
      }

      id = R.id.action_my_update;
      LinearLayout myUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (myUpdateView == null) {
        break missingId;
      }

      // The function list container is required even though the rows above are looked up
      // separately. Both the container and its rows must exist with these IDs.
      id = R.id.ll_mine_function;
      LinearLayout mineFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineFunctionLayout == null) {
        break missingId;
      }

      id = R.id.tv_service_phone;
      TextView servicePhoneView = ViewBindings.findChildViewById(rootView, id);
      if (servicePhoneView == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView versionCodeView = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeView == null) {
        break missingId;
      }

      // Casting the root to LinearLayoutCompat ties this binding to that root class in the layout
      // file; a different root fails with ClassCastException.
      return new ActHomeUserBinding((LinearLayoutCompat) rootView, myAboutView, myAccountView,
          myPermissionView, myServiceView, myUpdateView, mineFunctionLayout, servicePhoneView,
          versionCodeView);
    }
    // id here is the last one assigned before the break. For example, if tv_service_phone is
    // missing, the six earlier lookups pass and the message names R.id.tv_service_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
