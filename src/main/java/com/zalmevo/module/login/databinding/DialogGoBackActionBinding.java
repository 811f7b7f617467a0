/*
 * Gives typed access to the dialog_go_back_action layout: a LinearLayout root holding a back
 * layout, an ad container, two close images, a title, a message, and agree and disagree text
 * views. inflate builds the tree and passes its root to bind, which finds the eight children by id
 * and only then calls the private constructor. Not all field names match their ids: agreeView and
 * disagreeView come from tv_common_agree_view and tv_common_disagree_view, and titleView comes
 * from dialog_common_title.
 */
package com.zalmevo.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmevo.module.login.R;

public final class DialogGoBackActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addCloseButton;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final TextView agreeView;

  @NonNull
  public final RelativeLayout dialogAdContainer;

  @NonNull
  public final TextView disagreeView;

  @NonNull
  public final ImageView ivCommonClose;

  @NonNull
  public final TextView tvCommonMsg;

  @NonNull
  public final TextView titleView;

  /**
   * Parameters follow the lookup order in bind, not the field order: titleView comes fifth, and
   * the agree and disagree views arrive as ivCommonAgreeView and ivCommonDisagreeView. Four
   * parameters are TextView, so swapping two of them in the call in bind still compiles but wires
   * the wrong views to the fields.
   */
  private DialogGoBackActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView addCloseButton,
      @NonNull LinearLayout backLayout, @NonNull RelativeLayout dialogAdContainer,
      @NonNull TextView titleView, @NonNull ImageView ivCommonClose,
      @NonNull TextView ivCommonAgreeView, @NonNull TextView ivCommonDisagreeView,
      @NonNull TextView tvCommonMsg) {
    this.rootView = rootView;
    this.addCloseButton = addCloseButton;
    this.backLayout = backLayout;
    this.agreeView = ivCommonAgreeView;
    this.dialogAdContainer = dialogAdContainer;
    this.disagreeView = ivCommonDisagreeView;
    this.ivCommonClose = ivCommonClose;
    this.tvCommonMsg = tvCommonMsg;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoBackActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoBackActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root comes back for bind. A true attachToParent adds
    // it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_go_back_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoBackActionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    // Eight lookups run from action_add_close to tv_common_msg. If dialog_ad_container is the
    // first one absent, the two before it succeed and the message names dialog_ad_container.
    missingId: {
      id = R.id.action_add_close;
      ImageView addCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (addCloseButton == null) {
        break missingId;
      }

      id = R.id.action_back_layout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.dialog_ad_container;
      RelativeLayout dialogAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogAdContainer == null) {
        break missingId;
      }

      id = R.id.dialog_common_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.iv_common_close;
      ImageView ivCommonClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonClose == null) {
        break missingId;
      }

      id = R.id.tv_common_agree_view;
      TextView ivCommonAgreeView = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonAgreeView == null) {
        break missingId;
      }

      id = R.id.tv_common_disagree_view;
      TextView ivCommonDisagreeView = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonDisagreeView == null) {
        break missingId;
      }

      id = R.id.tv_common_msg;
      TextView tvCommonMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonMsg == null) {
        break missingId;
      }

      // Arguments must stay in constructor parameter order, and the cast requires the layout root
      // to be a LinearLayout.
      return new DialogGoBackActionBinding((LinearLayout) rootView, addCloseButton, backLayout,
          dialogAdContainer, titleView, ivCommonClose, ivCommonAgreeView, ivCommonDisagreeView,
          tvCommonMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
