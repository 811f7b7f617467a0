/*
 * Binds the permission_phone_state_layout view tree, exposing only its LinearLayout root through
 * rootView and getRoot, both returning the same instance stored once by the private constructor.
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

public final class PermissionPhoneStateLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private PermissionPhoneStateLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionPhoneStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionPhoneStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind receives the layout root itself
    // rather than the parent, which the inflater would return when attaching.
    View root = inflater.inflate(R.layout.permission_phone_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionPhoneStateLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PermissionPhoneStateLayoutBinding((LinearLayout) rootView);
  }
}
