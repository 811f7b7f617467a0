/*
 * Gives typed access to the launcher layout: its root LinearLayout, an image view and a text view.
 * Both inflate overloads inflate act_qh_launcher and pass the root to bind. bind looks up the two
 * children by ID and throws if either is absent, so a constructed binding always holds both views.
 */
package com.ralvarel.module.enginecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvarel.module.enginecore.R;

public final class ActQhLauncherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatTextView tvLauncherText;

  private ActQhLauncherBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView appIcon,
      @NonNull AppCompatTextView tvLauncherText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.tvLauncherText = tvLauncherText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActQhLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActQhLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; if attachToParent is true it is added
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.act_qh_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActQhLauncherBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result leaves the ID of the missing view in id when
    // control leaves the block; app_icon is checked before tv_launcher_text.
    missingId: {
      id = R.id.app_icon;
      AppCompatImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.tv_launcher_text;
      AppCompatTextView tvLauncherText = ViewBindings.findChildViewById(rootView, id);
      if (tvLauncherText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActQhLauncherBinding((LinearLayout) rootView, appIcon, tvLauncherText);
    }
    // Converts the ID of the missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
