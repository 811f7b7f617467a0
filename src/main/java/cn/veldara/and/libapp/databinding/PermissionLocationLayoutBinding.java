/*
 * Gives typed access to the root LinearLayout of permission_location_layout, with no child views
 * bound by id; inflate builds the view tree and hands it to bind, which performs the null check
 * and cast.
 */
package cn.veldara.and.libapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.veldara.and.libapp.R;

public final class PermissionLocationLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private PermissionLocationLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes that depend on a parent are not turned into layout
    // params, and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionLocationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_location_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionLocationLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PermissionLocationLayoutBinding((LinearLayout) rootView);
  }
}
