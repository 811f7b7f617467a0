/*
 * Wraps a dialog layout whose root is a LinearLayout and holds direct references to seven of its
 * child views. Both inflate overloads build the view tree from R.layout.dialog_common_notice_two
 * and pass its root to bind. bind looks up each child by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. Instances come only from these
 * factories, so every field is set once and is non-null afterwards.
 */
package cn.veldara.and.libapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.R;

/**
 * A view binding class for the layout `@layout/dialog_common_notice_two.xml`.
 *
 * There are two static constructors provided here, one to inflate a new view hierarchy and one
 * to bind to an existing view.
 */
public final class DialogCommonNoticeTwoBinding implements ViewBinding {
  /**
   * The root element of this layout.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Like every child field here, this is assigned once in the constructor and is never null, since
   * bind throws before construction if its id is absent.
   */
  @NonNull
  public final ImageView actionAddClose;

  @NonNull
  public final RelativeLayout dialogAdContainer;

  @NonNull
  public final CheckBox dialogCbIgnore;

  @NonNull
  public final TextView dialogCommonBtnCancel;

  @NonNull
  public final TextView dialogCommonBtnOk;

  @NonNull
  public final TextView dialogCommonMessage;

  @NonNull
  public final TextView dialogCommonTitle;

  /**
   * Private so that a binding exists only after bind has found all seven views. The arguments
   * follow the order in which bind resolves them.
   */
  private DialogCommonNoticeTwoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionAddClose, @NonNull RelativeLayout dialogAdContainer,
      @NonNull CheckBox dialogCbIgnore, @NonNull TextView dialogCommonBtnCancel,
      @NonNull TextView dialogCommonBtnOk, @NonNull TextView dialogCommonMessage,
      @NonNull TextView dialogCommonTitle) {
    this.root = rootView;
    this.actionAddClose = actionAddClose;
    this.dialogAdContainer = dialogAdContainer;
    this.dialogCbIgnore = dialogCbIgnore;
    this.dialogCommonBtnCancel = dialogCommonBtnCancel;
    this.dialogCommonBtnOk = dialogCommonBtnOk;
    this.dialogCommonMessage = dialogCommonMessage;
    this.dialogCommonTitle = dialogCommonTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the type bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommonNoticeTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // element's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonNoticeTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so this call returns
    // the layout's own root rather than parent. parent is still used to generate layout params.
    View root = inflater.inflate(R.layout.dialog_common_notice_two, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonNoticeTwoBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in this order. If action_add_close is present but dialog_ad_container is not, id
    // holds R.id.dialog_ad_container when the break leaves the block, and the later ids are never
    // searched.
    missingId: {
      id = R.id.action_add_close;
      // The result type is inferred from the variable, so a view carrying this id but of another
      // class fails with ClassCastException rather than being reported as missing.
      ImageView actionAddClose = ViewBindings.findChildViewById(rootView, id);
      if (actionAddClose == null) {
        break missingId;
      }

      id = R.id.dialog_ad_container;
      RelativeLayout dialogAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogAdContainer == null) {
        break missingId;
      }

      id = R.id.dialog_cb_ignore;
      CheckBox dialogCbIgnore = ViewBindings.findChildViewById(rootView, id);
      if (dialogCbIgnore == null) {
        break missingId;
      }

      id = R.id.dialog_common_btn_cancel;
      TextView dialogCommonBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_common_btn_ok;
      TextView dialogCommonBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_common_message;
      TextView dialogCommonMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonMessage == null) {
        break missingId;
      }

      id = R.id.dialog_common_title;
      TextView dialogCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTitle == null) {
        break missingId;
      }

      return new DialogCommonNoticeTwoBinding((LinearLayout) rootView, actionAddClose,
          dialogAdContainer, dialogCbIgnore, dialogCommonBtnCancel, dialogCommonBtnOk,
          dialogCommonMessage, dialogCommonTitle);
    }
    // Turns the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
