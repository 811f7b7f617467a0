/*
 * Wraps the inflated user-management screen layout and holds typed references to its child views,
 * one of which is the binding of an included title bar. Callers either use inflate, which builds
 * the view tree and passes it to bind, or call bind on a tree they already have. bind resolves
 * every reference by ID once, so later code reads the fields without further lookups. If any
 * expected child is absent, bind throws instead of returning a partly filled object.
 */
package com.sollaro.tools.mhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.databinding.TitleBarCommonBinding;

import com.sollaro.tools.mhome.R;

public final class AcUserManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deleteUserDescriptionView;

  @NonNull
  public final LinearLayoutCompat deleteAccountView;

  @NonNull
  public final TextView logoutView;

  @NonNull
  public final LinearLayoutCompat setPasswordView;

  /**
   * This is the binding of the included title bar rather than a plain view: bind wraps the view
   * found under R.id.title_bar, so the title bar's own children are reached through this object.
   */
  @NonNull
  public final TitleBarCommonBinding titleBar;

  private AcUserManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView deleteUserDescriptionView,
      @NonNull LinearLayoutCompat deleteAccountView, @NonNull TextView logoutView,
      @NonNull LinearLayoutCompat setPasswordView, @NonNull TitleBarCommonBinding titleBar) {
    this.rootView = rootView;
    this.deleteUserDescriptionView = deleteUserDescriptionView;
    this.deleteAccountView = deleteAccountView;
    this.logoutView = logoutView;
    this.setPasswordView = setPasswordView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcUserManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcUserManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent passed only so the root gets its
    // layout params. The add happens explicitly below, which means attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ac_user_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcUserManagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // After a break, id still holds the ID of the lookup that returned null, and the code after
    // the block reports that ID.
    missingId: {
      id = R.id.delete_user_description_view;
      AppCompatTextView deleteUserDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (deleteUserDescriptionView == null) {
        break missingId;
      }

      id = R.id.home_user_delete_account;
      LinearLayoutCompat deleteAccountView = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountView == null) {
        break missingId;
      }

      id = R.id.home_user_login_out;
      TextView logoutView = ViewBindings.findChildViewById(rootView, id);
      if (logoutView == null) {
        break missingId;
      }

      id = R.id.home_user_team_set_pw;
      LinearLayoutCompat setPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is only created once the title bar view is known to exist, so its own
      // checks run against a real subtree.
      TitleBarCommonBinding binding_titleBar = TitleBarCommonBinding.bind(titleBar);

      // The cast assumes the layout root is a ConstraintLayout; any other root class fails here
      // with ClassCastException.
      return new AcUserManagerBinding((ConstraintLayout) rootView, deleteUserDescriptionView,
          deleteAccountView, logoutView, setPasswordView, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
