/*
 * Gives typed access to a layout with a RelativeLayout root and one RTextView child. inflate
 * builds guide_app_import and passes it to bind. bind requires the tv_dialog_hint child and throws
 * when it is missing, so a returned binding always holds that text view.
 */
package com.ralvarel.module.enginecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvarel.module.enginecore.R;
import com.ruffian.library.widget.RTextView;

public final class GuideAppImportBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RTextView tvDialogHint;

  private GuideAppImportBinding(@NonNull RelativeLayout rootView,
      @NonNull RTextView tvDialogHint) {
    this.rootView = rootView;
    this.tvDialogHint = tvDialogHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAppImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAppImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step, which runs only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_app_import, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAppImportBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always means tv_dialog_hint was not found among the root's
    // descendants, and id still holds that ID.
    missingId: {
      id = R.id.tv_dialog_hint;
      RTextView tvDialogHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHint == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, unlike the other layouts here; any other type throws
      // ClassCastException.
      return new GuideAppImportBinding((RelativeLayout) rootView, tvDialogHint);
    }
    // Builds the exception text from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
