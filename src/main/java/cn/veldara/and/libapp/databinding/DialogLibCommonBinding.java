/*
 * Gives typed access to the RelativeLayout root of R.layout.dialog_lib_common and five views
 * inside it. Every path to an instance goes through bind: the inflate overloads create the tree
 * and pass its root on. bind either collects all five children by id or throws, naming the first
 * one it could not find.
 */
package cn.veldara.and.libapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.R;

/**
 * A view binding class for the layout `@layout/dialog_lib_common.xml`.
 *
 * There are two static constructors provided here, one to inflate a new view hierarchy and one
 * to bind to an existing view.
 */
public final class DialogLibCommonBinding implements ViewBinding {
  /**
   * The root element of this layout.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Never null and fixed after construction, as are the other four child fields.
   */
  @NonNull
  public final ImageView ivCommonClose;

  @NonNull
  public final TextView tvCommonAgreeView;

  @NonNull
  public final TextView tvCommonDisagreeView;

  @NonNull
  public final TextView tvCommonMsg;

  @NonNull
  public final TextView tvCommonTitle;

  /**
   * The arguments arrive in the same order that bind looks them up.
   */
  private DialogLibCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCommonClose, @NonNull TextView tvCommonAgreeView,
      @NonNull TextView tvCommonDisagreeView, @NonNull TextView tvCommonMsg,
      @NonNull TextView tvCommonTitle) {
    this.root = rootView;
    this.ivCommonClose = ivCommonClose;
    this.tvCommonAgreeView = tvCommonAgreeView;
    this.tvCommonDisagreeView = tvCommonDisagreeView;
    this.tvCommonMsg = tvCommonMsg;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLibCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). Without a parent, the root's XML layout_ attributes
    // produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLibCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, inflate returns the new root instead of parent, which is the view
    // bind needs. Attaching happens next, through addView.
    View root = inflater.inflate(R.layout.dialog_lib_common, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibCommonBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    // For example, a tree with iv_common_close but no tv_common_agree_view leaves id at
    // R.id.tv_common_agree_view, and the exception names that entry.
    missingId: {
      id = R.id.iv_common_close;
      ImageView ivCommonClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonClose == null) {
        break missingId;
      }

      id = R.id.tv_common_agree_view;
      TextView tvCommonAgreeView = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonAgreeView == null) {
        break missingId;
      }

      id = R.id.tv_common_disagree_view;
      TextView tvCommonDisagreeView = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonDisagreeView == null) {
        break missingId;
      }

      id = R.id.tv_common_msg;
      TextView tvCommonMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonMsg == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a RelativeLayout.
      return new DialogLibCommonBinding((RelativeLayout) rootView, ivCommonClose, tvCommonAgreeView,
          tvCommonDisagreeView, tvCommonMsg, tvCommonTitle);
    }
    // Converts the int id to its package:type/entry name. An id unknown to these resources raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
