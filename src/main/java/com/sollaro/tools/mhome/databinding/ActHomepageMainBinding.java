/*
 * Binds the main home page layout: four bottom tabs, each with an icon and label, plus a fragment
 * container, a floating content image, an action frame and a custom scroll view. inflate builds
 * the tree from R.layout.act_homepage_main and passes it to bind. bind performs eighteen child
 * lookups in a fixed order and reports the first absent ID by throwing. The root serves twice,
 * both as getRoot's result and as contentLayout. Code that swaps fragments or toggles tab states
 * reads these fields rather than searching the tree again.
 */
package com.sollaro.tools.mhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaro.tools.mhome.R;
import com.sollaro.tools.mhome.ui.widget.AttachLayout;
import com.sollaro.tools.mhome.ui.widget.TimeViewScroll2;

public final class ActHomepageMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four tab containers are separate from their icon and label views, which are bound as their
   * own fields further down.
   */
  @NonNull
  public final LinearLayout guideTab;

  @NonNull
  public final LinearLayout homeTab;

  @NonNull
  public final LinearLayout myTab;

  @NonNull
  public final LinearLayout vipTab;

  /**
   * AttachLayout is a widget type from this app's ui.widget package. Only its presence under
   * R.id.al_container and its class are checked here.
   */
  @NonNull
  public final AttachLayout attachContainer;

  /**
   * contentLayout refers to the same object as rootView, not a separate child. Changes made
   * through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound from R.id.dialog_common_count_ll. The field name and the ID name differ, so searches for
   * the ID should not rely on the field name.
   */
  @NonNull
  public final TimeViewScroll2 timeViewScroll;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final FrameLayout actionFrame;

  @NonNull
  public final AppCompatImageView floatContentView;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final ImageView myIcon;

  @NonNull
  public final ImageView toolsIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final RelativeLayout actionFrameLayout;

  @NonNull
  public final TextView homeLabel;

  @NonNull
  public final TextView myLabel;

  @NonNull
  public final TextView toolsLabel;

  @NonNull
  public final TextView vipLabel;

  private ActHomepageMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout guideTab, @NonNull LinearLayout homeTab, @NonNull LinearLayout myTab,
      @NonNull LinearLayout vipTab, @NonNull AttachLayout attachContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull TimeViewScroll2 timeViewScroll,
      @NonNull FrameLayout fragContainer, @NonNull FrameLayout actionFrame,
      @NonNull AppCompatImageView floatContentView, @NonNull ImageView homeIcon,
      @NonNull ImageView myIcon, @NonNull ImageView toolsIcon, @NonNull ImageView vipIcon,
      @NonNull RelativeLayout actionFrameLayout, @NonNull TextView homeLabel,
      @NonNull TextView myLabel, @NonNull TextView toolsLabel, @NonNull TextView vipLabel) {
    this.rootView = rootView;
    this.guideTab = guideTab;
    this.homeTab = homeTab;
    this.myTab = myTab;
    this.vipTab = vipTab;
    this.attachContainer = attachContainer;
    this.contentLayout = contentLayout;
    this.timeViewScroll = timeViewScroll;
    this.fragContainer = fragContainer;
    this.actionFrame = actionFrame;
    this.floatContentView = floatContentView;
    this.homeIcon = homeIcon;
    this.myIcon = myIcon;
    this.toolsIcon = toolsIcon;
    this.vipIcon = vipIcon;
    this.actionFrameLayout = actionFrameLayout;
    this.homeLabel = homeLabel;
    this.myLabel = myLabel;
    this.toolsLabel = toolsLabel;
    this.vipLabel = vipLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActHomepageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActHomepageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. Attaching is done manually below and only happens with a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_homepage_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActHomepageMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each step first assigns id and then searches. A null result breaks out with id still naming
    // that view, so the message after the block always points at the first gap.
    missingId: {
      id = R.id.action_ll_guide;
      LinearLayout guideTab = ViewBindings.findChildViewById(rootView, id);
      if (guideTab == null) {
        break missingId;
      }

      id = R.id.action_ll_home;
      LinearLayout homeTab = ViewBindings.findChildViewById(rootView, id);
      if (homeTab == null) {
        break missingId;
      }

      id = R.id.action_ll_my;
      LinearLayout myTab = ViewBindings.findChildViewById(rootView, id);
      if (myTab == null) {
        break missingId;
      }

      id = R.id.action_ll_vip;
      LinearLayout vipTab = ViewBindings.findChildViewById(rootView, id);
      if (vipTab == null) {
        break missingId;
      }

      id = R.id.al_container;
      // The assignment casts the generic result to AttachLayout. A view with this ID but another
      // class throws ClassCastException instead of being reported as missing.
      AttachLayout attachContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachContainer == null) {
        break missingId;
      }

      // Not a lookup: the root itself is used, so id is not reassigned and this step cannot fail
      // as missing. findChildViewById searches only below the root, so it would not match the
      // root's own ID anyway.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.dialog_common_count_ll;
      // The custom TimeViewScroll2 class must be what the layout declares under this ID, or the
      // cast on assignment fails.
      TimeViewScroll2 timeViewScroll = ViewBindings.findChildViewById(rootView, id);
      if (timeViewScroll == null) {
        break missingId;
      }

      id = R.id.frag_container;
      FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.iv_action_frame;
      FrameLayout actionFrame = ViewBindings.findChildViewById(rootView, id);
      if (actionFrame == null) {
        break missingId;
      }

      id = R.id.iv_float_content;
      AppCompatImageView floatContentView = ViewBindings.findChildViewById(rootView, id);
      if (floatContentView == null) {
        break missingId;
      }

      // The four icons, and after them the four labels, follow the tab order home, my, tools, vip.
      // The guide tab's icon and label are the ones named tools.
      id = R.id.iv_home;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.iv_my;
      ImageView myIcon = ViewBindings.findChildViewById(rootView, id);
      if (myIcon == null) {
        break missingId;
      }

      id = R.id.iv_tools;
      ImageView toolsIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolsIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.ll_action_frame;
      RelativeLayout actionFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionFrameLayout == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView homeLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeLabel == null) {
        break missingId;
      }

      id = R.id.tv_my;
      TextView myLabel = ViewBindings.findChildViewById(rootView, id);
      if (myLabel == null) {
        break missingId;
      }

      id = R.id.tv_tools;
      TextView toolsLabel = ViewBindings.findChildViewById(rootView, id);
      if (toolsLabel == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView vipLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipLabel == null) {
        break missingId;
      }

      // Twenty arguments in constructor order. Many share LinearLayout, ImageView or TextView, so
      // a swapped pair still compiles but misbinds tabs. The explicit cast repeats the one made
      // for contentLayout.
      return new ActHomepageMainBinding((ConstraintLayout) rootView, guideTab, homeTab, myTab,
          vipTab, attachContainer, contentLayout, timeViewScroll, fragContainer, actionFrame,
          floatContentView, homeIcon, myIcon, toolsIcon, vipIcon, actionFrameLayout, homeLabel,
          myLabel, toolsLabel, vipLabel);
    }
    // Reached only via a break. For example, if iv_float_content is missing, eight lookups succeed
    // first and the exception names R.id.iv_float_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
