/*
 * Wraps a layout that has no named children and holds only its root LinearLayout. inflate builds
 * the view from empty_import_app, and bind wraps the view after a null check.
 */
package com.ralvarel.module.enginecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvarel.module.enginecore.R;

public final class EmptyImportAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private EmptyImportAppBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyImportAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyImportAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only here and only when attachToParent is true; that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.empty_import_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyImportAppBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unnoticed, so it is rejected here and the exception
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or the cast throws ClassCastException.
    return new EmptyImportAppBinding((LinearLayout) rootView);
  }
}
