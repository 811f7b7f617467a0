/*
 * Wraps a layout whose root LinearLayout is also its only named view, so both fields point to the
 * same object. bind looks up no children: it only rejects null and casts the root.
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

public final class BodyImportAppEmptyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAppListSetPermission;

  private BodyImportAppEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAppListSetPermission) {
    this.rootView = rootView;
    this.llAppListSetPermission = llAppListSetPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyImportAppEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyImportAppEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; when attachToParent is true it is added to parent
    // here, and parent must not be null.
    View root = inflater.inflate(R.layout.body_import_app_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyImportAppEmptyViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds without error, so this check is the only thing that keeps a null root
    // out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This field receives the root itself, so llAppListSetPermission and rootView are always the
    // same view, and a non-LinearLayout root throws ClassCastException here.
    LinearLayout llAppListSetPermission = (LinearLayout) rootView;

    return new BodyImportAppEmptyViewBinding((LinearLayout) rootView, llAppListSetPermission);
  }
}
