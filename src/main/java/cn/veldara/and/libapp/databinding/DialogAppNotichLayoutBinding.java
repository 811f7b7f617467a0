/*
 * Binds the dialog_app_notich_layout layout to typed fields. It has a RelativeLayout root with
 * close and tip images, an inner container, a checkbox, title and message texts, OK and cancel
 * texts and a content LinearLayout. inflate creates the tree and delegates to bind, which checks
 * the nine child IDs in turn and returns a binding only when all of them exist. The first missing
 * ID stops the search and is reported by resource name in a NullPointerException, so later views
 * are never looked up.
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

public final class DialogAppNotichLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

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
  public final LinearLayout dialogCommonContentLayout;

  @NonNull
  public final TextView dialogCommonMessage;

  @NonNull
  public final TextView dialogCommonTitle;

  @NonNull
  public final ImageView icTipPatch1;

  private DialogAppNotichLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionAddClose, @NonNull RelativeLayout dialogAdContainer,
      @NonNull CheckBox dialogCbIgnore, @NonNull TextView dialogCommonBtnCancel,
      @NonNull TextView dialogCommonBtnOk, @NonNull LinearLayout dialogCommonContentLayout,
      @NonNull TextView dialogCommonMessage, @NonNull TextView dialogCommonTitle,
      @NonNull ImageView icTipPatch1) {
    this.rootView = rootView;
    this.actionAddClose = actionAddClose;
    this.dialogAdContainer = dialogAdContainer;
    this.dialogCbIgnore = dialogCbIgnore;
    this.dialogCommonBtnCancel = dialogCommonBtnCancel;
    this.dialogCommonBtnOk = dialogCommonBtnOk;
    this.dialogCommonContentLayout = dialogCommonContentLayout;
    this.dialogCommonMessage = dialogCommonMessage;
    this.dialogCommonTitle = dialogCommonTitle;
    this.icTipPatch1 = icTipPatch1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppNotichLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's XML layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppNotichLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so addView below does the attaching. With
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.dialog_app_notich_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppNotichLayoutBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error path after the labeled block can name it.
    int id;
    // Every null lookup breaks out to the shared error path; only the complete sequence reaches
    // the constructor.
    missingId: {
      id = R.id.action_add_close;
      // findChildViewById searches the root's descendants, not the root itself, so these IDs need
      // not be direct children.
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

      id = R.id.dialog_common_content_layout;
      // Checked like the others; unlike the notice dialog binding, this layout also requires the
      // content layout.
      LinearLayout dialogCommonContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContentLayout == null) {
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

      id = R.id.ic_tip_patch1;
      // Last required view; the tip image must exist too, or bind fails with its ID.
      ImageView icTipPatch1 = ViewBindings.findChildViewById(rootView, id);
      if (icTipPatch1 == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new DialogAppNotichLayoutBinding((RelativeLayout) rootView, actionAddClose,
          dialogAdContainer, dialogCbIgnore, dialogCommonBtnCancel, dialogCommonBtnOk,
          dialogCommonContentLayout, dialogCommonMessage, dialogCommonTitle, icTipPatch1);
    }
    // Resolves the last ID tried. A missing title, for example, is reported by its full resource
    // name in package:id/dialog_common_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
