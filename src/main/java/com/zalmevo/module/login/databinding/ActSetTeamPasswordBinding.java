/*
 * Binds the act_set_team_password layout, rooted at a LinearLayout, to six typed child fields:
 * four AppCompatEditText inputs and two AppCompatTextView views. Callers either use inflate, which
 * inflates the layout and passes the root to bind, or call bind on a root they already have. bind
 * checks the six IDs in declaration order and throws a NullPointerException naming the first
 * absent one, so a returned binding has every field set.
 */
package com.zalmevo.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalmevo.module.login.R;

public final class ActSetTeamPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText teamLoginAccountCheckPassword;

  /**
   * Uses the same ID name, team_login_account_edit_view, as a field of ActLoginV2Binding. Lookups
   * search only below the given root, so the two layouts do not see each other's views.
   */
  @NonNull
  public final AppCompatEditText teamLoginAccountEditView;

  @NonNull
  public final AppCompatEditText teamLoginAccountNewPassword;

  /**
   * Looked up under team_login_account_sk; the view there must be an AppCompatEditText or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText teamLoginAccountSk;

  @NonNull
  public final AppCompatTextView teamLoginDescriptionView;

  @NonNull
  public final AppCompatTextView teamLoginSetPw;

  /**
   * Private, so instances come only from bind; the parameter order matches the field order and the
   * final call in bind.
   */
  private ActSetTeamPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText teamLoginAccountCheckPassword,
      @NonNull AppCompatEditText teamLoginAccountEditView,
      @NonNull AppCompatEditText teamLoginAccountNewPassword,
      @NonNull AppCompatEditText teamLoginAccountSk,
      @NonNull AppCompatTextView teamLoginDescriptionView,
      @NonNull AppCompatTextView teamLoginSetPw) {
    this.rootView = rootView;
    this.teamLoginAccountCheckPassword = teamLoginAccountCheckPassword;
    this.teamLoginAccountEditView = teamLoginAccountEditView;
    this.teamLoginAccountNewPassword = teamLoginAccountNewPassword;
    this.teamLoginAccountSk = teamLoginAccountSk;
    this.teamLoginDescriptionView = teamLoginDescriptionView;
    this.teamLoginSetPw = teamLoginSetPw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSetTeamPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSetTeamPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the root's layout params here, and addView below does the attaching, so
    // bind always gets the LinearLayout root.
    View root = inflater.inflate(R.layout.act_set_team_password, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSetTeamPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    missingId: {
      // Checked first, so the message names team_login_account_check_password even when later IDs
      // are also missing.
      id = R.id.team_login_account_check_password;
      AppCompatEditText teamLoginAccountCheckPassword = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginAccountCheckPassword == null) {
        break missingId;
      }

      id = R.id.team_login_account_edit_view;
      AppCompatEditText teamLoginAccountEditView = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginAccountEditView == null) {
        break missingId;
      }

      id = R.id.team_login_account_new_password;
      AppCompatEditText teamLoginAccountNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginAccountNewPassword == null) {
        break missingId;
      }

      id = R.id.team_login_account_sk;
      AppCompatEditText teamLoginAccountSk = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginAccountSk == null) {
        break missingId;
      }

      id = R.id.team_login_description_view;
      AppCompatTextView teamLoginDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginDescriptionView == null) {
        break missingId;
      }

      // Last lookup; getting past it means all six children exist under rootView.
      id = R.id.team_login_set_pw;
      AppCompatTextView teamLoginSetPw = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginSetPw == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a missing child is
      // reported before a root of the wrong type.
      return new ActSetTeamPasswordBinding((LinearLayout) rootView, teamLoginAccountCheckPassword,
          teamLoginAccountEditView, teamLoginAccountNewPassword, teamLoginAccountSk,
          teamLoginDescriptionView, teamLoginSetPw);
    }
    // Example: if only team_login_set_pw is absent, id still holds R.id.team_login_set_pw and the
    // message ends with id/team_login_set_pw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
