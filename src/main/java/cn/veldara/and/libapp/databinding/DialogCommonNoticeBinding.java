/*
 * Binds dialog_common_notice: a LinearLayout root holding a close image, a RelativeLayout
 * container, a checkbox, title and message texts, and OK and cancel texts. It uses the same seven
 * child IDs as the notich dialog binding, but its root is a LinearLayout and it has no content
 * layout or tip image. inflate creates the view detached, adds it to a parent on request, and
 * calls bind. bind resolves the IDs in order and throws, naming the first one that is absent.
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

public final class DialogCommonNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  private DialogCommonNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionAddClose, @NonNull RelativeLayout dialogAdContainer,
      @NonNull CheckBox dialogCbIgnore, @NonNull TextView dialogCommonBtnCancel,
      @NonNull TextView dialogCommonBtnOk, @NonNull TextView dialogCommonMessage,
      @NonNull TextView dialogCommonTitle) {
    this.rootView = rootView;
    this.actionAddClose = actionAddClose;
    this.dialogAdContainer = dialogAdContainer;
    this.dialogCbIgnore = dialogCbIgnore;
    this.dialogCommonBtnCancel = dialogCommonBtnCancel;
    this.dialogCommonBtnOk = dialogCommonBtnOk;
    this.dialogCommonMessage = dialogCommonMessage;
    this.dialogCommonTitle = dialogCommonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonNoticeBinding bind(@NonNull View rootView) {
    // Last ID attempted; after a break it identifies the missing view.
    int id;
    // Any null lookup breaks out of this block, skipping every later lookup and the constructor.
    missingId: {
      id = R.id.action_add_close;
      // Lookups search the root's descendants, so a view nested deeper in the layout is still
      // found.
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

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new DialogCommonNoticeBinding((LinearLayout) rootView, actionAddClose,
          dialogAdContainer, dialogCbIgnore, dialogCommonBtnCancel, dialogCommonBtnOk,
          dialogCommonMessage, dialogCommonTitle);
    }
    // Converts the failing numeric ID into its resource name, so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
