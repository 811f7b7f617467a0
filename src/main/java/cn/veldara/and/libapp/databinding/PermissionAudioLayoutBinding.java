/*
 * Inflates the permission_audio_layout resource and wraps its root, which must be a LinearLayout,
 * in a holder exposing only that root; both inflate overloads end in bind, so every path shares
 * the same null check and cast.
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

public final class PermissionAudioLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private PermissionAudioLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent type, while attaching happens below; attachToParent true with a null parent therefore
    // fails at addView.
    View root = inflater.inflate(R.layout.permission_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionAudioLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PermissionAudioLayoutBinding((LinearLayout) rootView);
  }
}
