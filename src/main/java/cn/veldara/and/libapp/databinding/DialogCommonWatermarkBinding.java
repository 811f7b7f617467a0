/*
 * Inflates or binds R.layout.dialog_common_watermark, whose root is a RelativeLayout, and exposes
 * five of its child views as final fields. Both inflate overloads end in bind. bind searches for
 * each required id in turn and builds the binding only when all five are found; otherwise it
 * throws a NullPointerException naming the first absent id.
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
 * A view binding class for the layout `@layout/dialog_common_watermark.xml`.
 *
 * There are two static constructors provided here, one to inflate a new view hierarchy and one
 * to bind to an existing view.
 */
public final class DialogCommonWatermarkBinding implements ViewBinding {
  /**
   * The root element of this layout.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Set once by the private constructor. It is never null because bind rejects a tree lacking
   * iv_common_close before construction.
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

  private DialogCommonWatermarkBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Returns the same RelativeLayout that was passed to bind, narrowed from View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommonWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets layout params only when it is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root itself. Attaching is done by
    // hand below, so bind still receives that root.
    View root = inflater.inflate(R.layout.dialog_common_watermark, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonWatermarkBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    // The order of lookups decides which id is reported. If both tv_common_msg and tv_common_title
    // are absent, the message names tv_common_msg, because the block is left there.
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

      // Every local is non-null here. The cast throws ClassCastException if the bound root is not
      // a RelativeLayout.
      return new DialogCommonWatermarkBinding((RelativeLayout) rootView, ivCommonClose,
          tvCommonAgreeView, tvCommonDisagreeView, tvCommonMsg, tvCommonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
