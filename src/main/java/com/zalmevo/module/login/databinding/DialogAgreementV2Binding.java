/*
 * Gives typed access to the dialog_agreement_v2 layout: a RelativeLayout root with agree, disagree
 * and content text views, a RoundImageView logo, a RecyclerView, and two text views with the ids
 * textView and textView2. inflate builds the tree and forwards its root to bind, which checks the
 * seven children in a fixed order and constructs the binding only when every one is present.
 * Callers receive the children unconfigured, so any text, image or adapter is set by whoever holds
 * the binding.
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

import cn.veldara.and.libapp.widget.RoundImageView;

import com.zalmevo.module.login.R;

public final class DialogAgreementV2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView agreeView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView disagreeView;

  /**
   * Typed as the library's RoundImageView. The view under label_top_logo in the layout must be
   * that class or a subclass, or assigning the result of findChildViewById in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RoundImageView labelTopLogo;

  @NonNull
  public final RecyclerView permissionRecyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  private DialogAgreementV2Binding(@NonNull RelativeLayout rootView, @NonNull TextView agreeView,
      @NonNull TextView contentView, @NonNull TextView disagreeView,
      @NonNull RoundImageView labelTopLogo, @NonNull RecyclerView permissionRecyclerView,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.agreeView = agreeView;
    this.contentView = contentView;
    this.disagreeView = disagreeView;
    this.labelTopLogo = labelTopLogo;
    this.permissionRecyclerView = permissionRecyclerView;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method returns the layout's root. Attaching happens in the
    // next step only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_agreement_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementV2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    // With seven lookups, a layout that lacks both content_view and textView reports only
    // content_view, since it is checked second and the break skips the rest.
    missingId: {
      id = R.id.agree_view;
      TextView agreeView = ViewBindings.findChildViewById(rootView, id);
      if (agreeView == null) {
        break missingId;
      }

      id = R.id.content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.disagree_view;
      TextView disagreeView = ViewBindings.findChildViewById(rootView, id);
      if (disagreeView == null) {
        break missingId;
      }

      id = R.id.label_top_logo;
      RoundImageView labelTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (labelTopLogo == null) {
        break missingId;
      }

      id = R.id.permission_recycler_view;
      RecyclerView permissionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new DialogAgreementV2Binding((RelativeLayout) rootView, agreeView, contentView,
          disagreeView, labelTopLogo, permissionRecyclerView, textView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
