/*
 * Holds the inflated permission_storage_layout root as a LinearLayout; inflate and bind yield the
 * same kind of binding and differ only in whether the views are created here or supplied by the
 * caller.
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

public final class PermissionStorageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private PermissionStorageLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionStorageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionStorageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_storage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionStorageLayoutBinding bind(@NonNull View rootView) {
    // A null argument ends here with NullPointerException naming rootView, whereas a non-null view
    // of the wrong type passes this check and fails at the LinearLayout cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PermissionStorageLayoutBinding((LinearLayout) rootView);
  }
}
