/*
 * Gives typed access to the act_splash layout: a ConstraintLayout root holding two RelativeLayout
 * containers, two AppCompatImageView images and a TextView. Both inflate overloads build the tree
 * and hand its root to bind, and bind can also be used on a tree inflated elsewhere. bind looks up
 * the five children in a fixed order and calls the private constructor only when all of them are
 * found, so a returned object never holds a null field.
 */
package com.zalmevo.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmevo.module.login.R;

public final class ActSplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout agreeContainer;

  @NonNull
  public final AppCompatImageView ivSplashMain;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final RelativeLayout rvSplashContainer;

  @NonNull
  public final TextView tvAdSkip;

  private ActSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout agreeContainer, @NonNull AppCompatImageView ivSplashMain,
      @NonNull AppCompatImageView logoView, @NonNull RelativeLayout rvSplashContainer,
      @NonNull TextView tvAdSkip) {
    this.rootView = rootView;
    this.agreeContainer = agreeContainer;
    this.ivSplashMain = ivSplashMain;
    this.logoView = logoView;
    this.rvSplashContainer = rvSplashContainer;
    this.tvAdSkip = tvAdSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root rather than the
    // parent. The parent only supplies layout params, and attaching is done by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.act_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSplashBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported in the exception.
    int id;
    // For example, if agree_container is found but iv_splash_main is not, id still holds
    // R.id.iv_splash_main at the break, and the three later lookups never run.
    missingId: {
      id = R.id.agree_container;
      RelativeLayout agreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (agreeContainer == null) {
        break missingId;
      }

      id = R.id.iv_splash_main;
      AppCompatImageView ivSplashMain = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashMain == null) {
        break missingId;
      }

      id = R.id.logo_view;
      AppCompatImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.rv_splash_container;
      RelativeLayout rvSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvSplashContainer == null) {
        break missingId;
      }

      id = R.id.tv_ad_skip;
      TextView tvAdSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvAdSkip == null) {
        break missingId;
      }

      return new ActSplashBinding((ConstraintLayout) rootView, agreeContainer, ivSplashMain,
          logoView, rvSplashContainer, tvAdSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
