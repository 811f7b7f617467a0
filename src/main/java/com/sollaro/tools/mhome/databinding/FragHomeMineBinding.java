/*
 * Binds the home "mine" layout (R.layout.frag_home_mine) to typed view references. The inflate
 * overloads create the layout from the inflater, then hand its root to bind. bind looks up
 * seventeen child views by ID in a fixed order and stores them in final fields on a new instance.
 * If any lookup returns null, bind throws NullPointerException naming the first missing ID. Every
 * instance therefore holds a complete set of non-null views from a single inflated tree.
 */
package com.sollaro.tools.mhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaro.tools.mhome.R;

public final class FragHomeMineBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind casts the view it receives to
   * ConstraintLayout, so a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView userMsgIcon;

  @NonNull
  public final TextView userNumText;

  @NonNull
  public final LinearLayoutCompat vphoneBuyLayout;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final TextView serviceText;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final RelativeLayout vphonesLayout;

  @NonNull
  public final ImageView deviceStatusIcon;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView userIdKeyText;

  @NonNull
  public final TextView userNameText;

  /**
   * Filled from R.id.tv_home_user_vip. The lookup result is assigned to an ImageView, so that view
   * must be an ImageView or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView versionCodeText;

  /**
   * Private so that only bind creates instances, after every lookup has returned a non-null view.
   */
  private FragHomeMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView userMsgIcon,
      @NonNull TextView userNumText, @NonNull LinearLayoutCompat vphoneBuyLayout,
      @NonNull LinearLayout aboutLayout, @NonNull LinearLayout accountLayout,
      @NonNull LinearLayout permissionLayout, @NonNull TextView serviceText,
      @NonNull TextView settingText, @NonNull LinearLayout updateLayout,
      @NonNull RelativeLayout vphonesLayout, @NonNull ImageView deviceStatusIcon,
      @NonNull LinearLayout functionLayout, @NonNull TextView userIdText,
      @NonNull TextView userIdKeyText, @NonNull TextView userNameText, @NonNull ImageView vipIcon,
      @NonNull TextView versionCodeText) {
    this.rootView = rootView;
    this.userMsgIcon = userMsgIcon;
    this.userNumText = userNumText;
    this.vphoneBuyLayout = vphoneBuyLayout;
    this.aboutLayout = aboutLayout;
    this.accountLayout = accountLayout;
    this.permissionLayout = permissionLayout;
    this.serviceText = serviceText;
    this.settingText = settingText;
    this.updateLayout = updateLayout;
    this.vphonesLayout = vphonesLayout;
    this.deviceStatusIcon = deviceStatusIcon;
    this.functionLayout = functionLayout;
    this.userIdText = userIdText;
    this.userIdKeyText = userIdKeyText;
    this.userNameText = userNameText;
    this.vipIcon = vipIcon;
    this.versionCodeText = versionCodeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved against any container;
    // use the three-argument overload when the target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false, so the parent only supplies layout params. With
    // true, inflate would return the parent rather than the layout root, and bind would search the
    // wrong view; attaching is done below instead.
    View root = inflater.inflate(R.layout.frag_home_mine, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeMineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, for the message below.
    int id;
    // Each step sets id, looks the view up and breaks out on null, so only the first missing view
    // is reported. For example, if both action_my_about and tv_version_code are absent, the
    // exception names action_my_about.
    missingId: {
      id = R.id.action_home_user_msg;
      ImageView userMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (userMsgIcon == null) {
        break missingId;
      }

      id = R.id.action_home_user_num;
      TextView userNumText = ViewBindings.findChildViewById(rootView, id);
      if (userNumText == null) {
        break missingId;
      }

      id = R.id.action_mine_vphone_buy;
      LinearLayoutCompat vphoneBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vphoneBuyLayout == null) {
        break missingId;
      }

      id = R.id.action_my_about;
      LinearLayout aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.action_my_account;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.action_my_permission;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.action_my_service;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      id = R.id.action_my_setting;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.action_my_update;
      LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.action_my_vphones;
      RelativeLayout vphonesLayout = ViewBindings.findChildViewById(rootView, id);
      if (vphonesLayout == null) {
        break missingId;
      }

      id = R.id.iv_mine_device_status;
      ImageView deviceStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusIcon == null) {
        break missingId;
      }

      id = R.id.ll_mine_function;
      LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.tv_home_user_id;
      TextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.tv_home_user_id_key;
      TextView userIdKeyText = ViewBindings.findChildViewById(rootView, id);
      if (userIdKeyText == null) {
        break missingId;
      }

      id = R.id.tv_home_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.tv_home_user_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.tv_version_code;
      TextView versionCodeText = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The root cast comes after them, so a
      // wrong root type surfaces as ClassCastException, not as the missing-view error.
      return new FragHomeMineBinding((ConstraintLayout) rootView, userMsgIcon, userNumText,
          vphoneBuyLayout, aboutLayout, accountLayout, permissionLayout, serviceText, settingText,
          updateLayout, vphonesLayout, deviceStatusIcon, functionLayout, userIdText, userIdKeyText,
          userNameText, vipIcon, versionCodeText);
    }
    // getResourceName returns the full package:type/entry name, so the message shows exactly which
    // ID was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
