/*
 * Binds the dialog_delete_user_tips layout to typed fields. The layout has a title, three message
 * text views, one editable text field and two text views used as buttons. The inflate overloads
 * create the tree and pass its root to bind. bind resolves the seven children in field order and
 * either builds the binding or throws naming the first id it could not find.
 */
package com.sollaro.tools.mhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaro.tools.mhome.R;

public final class DialogDeleteUserTipsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView messageView;

  @NonNull
  public final AppCompatEditText messageViewCheck;

  @NonNull
  public final AppCompatTextView messageViewDelete;

  @NonNull
  public final AppCompatTextView messageViewDesc;

  @NonNull
  public final AppCompatTextView negativeButton;

  @NonNull
  public final AppCompatTextView positiveButton;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Private, so only bind creates instances, after every argument has passed its null check. Six
   * parameters share the AppCompatTextView type, so their order must match the call in bind
   * exactly.
   */
  private DialogDeleteUserTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView messageView, @NonNull AppCompatEditText messageViewCheck,
      @NonNull AppCompatTextView messageViewDelete, @NonNull AppCompatTextView messageViewDesc,
      @NonNull AppCompatTextView negativeButton, @NonNull AppCompatTextView positiveButton,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.messageViewCheck = messageViewCheck;
    this.messageViewDelete = messageViewDelete;
    this.messageViewDesc = messageViewDesc;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteUserTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteUserTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets a non-null parent supply layout params without attaching.
    // Attaching happens only through addView, which throws NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_delete_user_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteUserTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_view;
      AppCompatTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The only editable view. The lookup assigns it to AppCompatEditText, so a plain text view
      // under message_view_check would throw ClassCastException instead of the missing-view error.
      id = R.id.message_view_check;
      AppCompatEditText messageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (messageViewCheck == null) {
        break missingId;
      }

      id = R.id.message_view_delete;
      AppCompatTextView messageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (messageViewDelete == null) {
        break missingId;
      }

      id = R.id.message_view_desc;
      AppCompatTextView messageViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (messageViewDesc == null) {
        break missingId;
      }

      // Here the field names differ from the ids: negative_btn fills negativeButton and
      // positive_btn fills positiveButton.
      id = R.id.negative_btn;
      AppCompatTextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      AppCompatTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // seven children were found.
      return new DialogDeleteUserTipsBinding((ConstraintLayout) rootView, messageView,
          messageViewCheck, messageViewDelete, messageViewDesc, negativeButton, positiveButton,
          titleView);
    }
    // Reached only after a break. id then holds the first of the seven ids, checked in field
    // order, that had no view, and getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
