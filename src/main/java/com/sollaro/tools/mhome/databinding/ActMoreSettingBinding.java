/*
 * Binds the act_more_setting layout to typed fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up the one required child switch and stores it with the
 * root in final fields, or throws naming the missing id. Callers use getRoot as the screen's
 * content and reach the switch through previewWifiSwitch.
 */
package com.sollaro.tools.mhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaro.tools.mhome.R;

public final class ActMoreSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch previewWifiSwitch;

  private ActMoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Switch previewWifiSwitch) {
    this.rootView = rootView;
    this.previewWifiSwitch = previewWifiSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false still lets a non-null parent supply layout params, and attaching
    // happens only through addView below. attachToParent true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_more_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMoreSettingBinding bind(@NonNull View rootView) {
    int id;
    // On success the return inside the block exits the method, so the lines after the block run
    // only when the switch is absent.
    missingId: {
      id = R.id.switch_vphone_preview_wifi;
      Switch previewWifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (previewWifiSwitch == null) {
        break missingId;
      }

      return new ActMoreSettingBinding((LinearLayout) rootView, previewWifiSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
