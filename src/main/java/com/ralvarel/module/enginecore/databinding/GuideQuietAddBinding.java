/*
 * Wraps a layout whose root is an RLinearLayout and which has no named children. inflate builds
 * guide_quiet_add, and bind checks the root for null and then casts it.
 */
package com.ralvarel.module.enginecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvarel.module.enginecore.R;
import com.ruffian.library.widget.RLinearLayout;

public final class GuideQuietAddBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  private GuideQuietAddBinding(@NonNull RLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideQuietAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideQuietAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; the next step adds it only when attachToParent is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.guide_quiet_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideQuietAddBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below, so it is stopped here instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an RLinearLayout; a plain LinearLayout root throws ClassCastException.
    return new GuideQuietAddBinding((RLinearLayout) rootView);
  }
}
