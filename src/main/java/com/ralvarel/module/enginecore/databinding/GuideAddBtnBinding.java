/*
 * Wraps a layout that exposes only its root LinearLayout and no child fields. inflate builds
 * guide_add_btn, and bind checks for null and casts.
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

public final class GuideAddBtnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private GuideAddBtnBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAddBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAddBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; when attachToParent is true it is added here, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.guide_add_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAddBtnBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds; without it a null root would end up in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new GuideAddBtnBinding((LinearLayout) rootView);
  }
}
