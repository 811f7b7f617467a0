/*
 * Binds R.layout.dialog_permission_layout, a ConstraintLayout root holding four
 * AppCompatTextViews, to final fields. inflate creates the tree and calls bind. bind finds
 * message_view, negative_view, positive_view and title_view in that order. It returns a binding
 * only when all four exist and otherwise throws, naming the first missing id.
 */
package cn.veldara.and.libapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.R;

/**
 * A view binding class for the layout `@layout/dialog_permission_layout.xml`.
 *
 * There are two static constructors provided here, one to inflate a new view hierarchy and one
 * to bind to an existing view.
 */
public final class DialogPermissionLayoutBinding implements ViewBinding {
  /**
   * The root element of this layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView messageView;

  @NonNull
  public final AppCompatTextView negativeView;

  @NonNull
  public final AppCompatTextView positiveView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Private: the only caller is bind, after every lookup has returned non-null.
   */
  private DialogPermissionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView messageView, @NonNull AppCompatTextView negativeView,
      @NonNull AppCompatTextView positiveView, @NonNull AppCompatTextView titleView) {
    this.root = rootView;
    this.messageView = messageView;
    this.negativeView = negativeView;
    this.positiveView = positiveView;
    this.titleView = titleView;
  }

  /**
   * Returns the ConstraintLayout root, a narrower type than ViewBinding requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so layout params from the root's XML are not
    // created.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the root of this layout rather than parent. The
    // manual addView below gives the same attached result while bind still gets that root.
    View root = inflater.inflate(R.layout.dialog_permission_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.message_view;
      // Each lookup's target type comes from the local's declared type. A view with this id that
      // is not an AppCompatTextView causes ClassCastException instead of a missing-view report.
      AppCompatTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.negative_view;
      AppCompatTextView negativeView = ViewBindings.findChildViewById(rootView, id);
      if (negativeView == null) {
        break missingId;
      }

      id = R.id.positive_view;
      AppCompatTextView positiveView = ViewBindings.findChildViewById(rootView, id);
      if (positiveView == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Succeeds only for a ConstraintLayout root; otherwise the cast throws ClassCastException.
      return new DialogPermissionLayoutBinding((ConstraintLayout) rootView, messageView,
          negativeView, positiveView, titleView);
    }
    // For example, a tree without negative_view produces a message ending in that id's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
