/*
 * Gives typed access to the dialog_agreement_interceptor layout: a RelativeLayout root with agree
 * and disagree text views, a RecyclerView, and text views for a topic and a welcome message. It
 * looks up agree_view, disagree_view, permission_recycler_view and tv_agree_topic, the same ids
 * DialogAgreementAgainBinding uses, but each binding resolves them only inside the tree it is
 * given. bind creates the object only once all five views are found, and it leaves the
 * RecyclerView unconfigured.
 */
package com.zalmevo.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmevo.module.login.R;

public final class DialogAgreementInterceptorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView agreeView;

  @NonNull
  public final TextView disagreeView;

  @NonNull
  public final RecyclerView permissionRecyclerView;

  @NonNull
  public final TextView tvAgreeTopic;

  @NonNull
  public final TextView tvAgreeWelcome;

  private DialogAgreementInterceptorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreeView, @NonNull TextView disagreeView,
      @NonNull RecyclerView permissionRecyclerView, @NonNull TextView tvAgreeTopic,
      @NonNull TextView tvAgreeWelcome) {
    this.rootView = rootView;
    this.agreeView = agreeView;
    this.disagreeView = disagreeView;
    this.permissionRecyclerView = permissionRecyclerView;
    this.tvAgreeTopic = tvAgreeTopic;
    this.tvAgreeWelcome = tvAgreeWelcome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementInterceptorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementInterceptorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value as the layout's own root. A true
    // attachToParent then adds it to parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_agreement_interceptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementInterceptorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    // The five lookups run in declaration order. If tv_agree_welcome is missing, the four before
    // it succeed and the message names tv_agree_welcome.
    missingId: {
      id = R.id.agree_view;
      TextView agreeView = ViewBindings.findChildViewById(rootView, id);
      if (agreeView == null) {
        break missingId;
      }

      id = R.id.disagree_view;
      TextView disagreeView = ViewBindings.findChildViewById(rootView, id);
      if (disagreeView == null) {
        break missingId;
      }

      id = R.id.permission_recycler_view;
      RecyclerView permissionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_agree_topic;
      TextView tvAgreeTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTopic == null) {
        break missingId;
      }

      id = R.id.tv_agree_welcome;
      TextView tvAgreeWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeWelcome == null) {
        break missingId;
      }

      // The RelativeLayout cast holds only if that is the layout's root type; otherwise
      // ClassCastException escapes bind.
      return new DialogAgreementInterceptorBinding((RelativeLayout) rootView, agreeView,
          disagreeView, permissionRecyclerView, tvAgreeTopic, tvAgreeWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
