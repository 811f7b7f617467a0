/*
 * Wraps a layout that has only a root LinearLayout and no named children. inflate builds
 * guide_app_launch, and bind wraps the root after checking it is non-null.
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

public final class GuideAppLaunchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private GuideAppLaunchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAppLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAppLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the view is added to parent below only when requested,
    // and parent must not be null then.
    View root = inflater.inflate(R.layout.guide_app_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAppLaunchBinding bind(@NonNull View rootView) {
    // A null root would pass the cast, so this check is what keeps null out of rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not a LinearLayout.
    return new GuideAppLaunchBinding((LinearLayout) rootView);
  }
}
