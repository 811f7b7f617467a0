/*
 * Gives typed access to the dialog_agreement_again layout: a RelativeLayout root with agree and
 * disagree text views, a title, a topic text and a RecyclerView. inflate builds the tree and
 * passes its root to bind, which finds the five children by id and builds the binding only when
 * none is missing. The RecyclerView is only located here, with no adapter or layout manager set,
 * so callers must configure permissionRecyclerView before it shows anything.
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

public final class DialogAgreementAgainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView agreeView;

  @NonNull
  public final TextView disagreeView;

  @NonNull
  public final TextView labelTopTitle;

  @NonNull
  public final RecyclerView permissionRecyclerView;

  @NonNull
  public final TextView tvAgreeTopic;

  private DialogAgreementAgainBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeView,
      @NonNull TextView disagreeView, @NonNull TextView labelTopTitle,
      @NonNull RecyclerView permissionRecyclerView, @NonNull TextView tvAgreeTopic) {
    this.rootView = rootView;
    this.agreeView = agreeView;
    this.disagreeView = disagreeView;
    this.labelTopTitle = labelTopTitle;
    this.permissionRecyclerView = permissionRecyclerView;
    this.tvAgreeTopic = tvAgreeTopic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned because attachToRoot is false. With attachToParent true it is
    // then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_agreement_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementAgainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    // For example, when the first four views exist but tv_agree_topic does not, id holds
    // R.id.tv_agree_topic at the break and the message names it.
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

      id = R.id.label_top_title;
      TextView labelTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTopTitle == null) {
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

      // Requires the root of dialog_agreement_again to be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new DialogAgreementAgainBinding((RelativeLayout) rootView, agreeView, disagreeView,
          labelTopTitle, permissionRecyclerView, tvAgreeTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
