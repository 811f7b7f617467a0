/*
 * Wraps the guide_app_menu layout, exposing only its root LinearLayout. inflate creates the view
 * and bind wraps it, with a null check first.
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

public final class GuideAppMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private GuideAppMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAppMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAppMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added here, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_app_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAppMenuBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so null is rejected explicitly and the exception names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException.
    return new GuideAppMenuBinding((LinearLayout) rootView);
  }
}
