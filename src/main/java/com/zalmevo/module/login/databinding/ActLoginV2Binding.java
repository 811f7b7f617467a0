/*
 * Binds the views of the act_login_v2 layout to typed final fields so callers reach each one
 * without their own lookups. A caller gets an instance from inflate, which inflates the layout and
 * hands its root to bind, or by passing an already inflated root straight to bind. bind looks up
 * 34 child views in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID. The private constructor runs only after every lookup
 * has succeeded, so every field of a returned binding is non-null.
 */
package com.zalmevo.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.common.view.CompatStatusBarFrameLayout;
import cn.veldara.and.libapp.widget.RoundImageView;

import com.zalmevo.module.login.R;

/**
 * Keeps only view references and holds no other state. Every field is final and is assigned once
 * in the constructor, so a binding always points at the same views as the root it was built from.
 */
public final class ActLoginV2Binding implements ViewBinding {
  /**
   * The layout root itself, not a child: bind fills it by casting the view it received to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Checked first in bind, so when back_view is absent the error names it even if later views are
   * missing too.
   */
  @NonNull
  public final AppCompatImageView backView;

  /**
   * Typed as the library's CompatStatusBarFrameLayout, so the view carrying bar_login must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CompatStatusBarFrameLayout barLogin;

  @NonNull
  public final AppCompatImageView clearMobileNumberView;

  /**
   * A RoundImageView from the app library rather than an AppCompat widget; the view under
   * iv_login_logo must match that type.
   */
  @NonNull
  public final RoundImageView ivLoginLogo;

  /**
   * The edit layout and the edit view below are separate lookups with their own IDs, and either
   * one being absent fails bind.
   */
  @NonNull
  public final LinearLayout mobileNumberEditLayout;

  @NonNull
  public final AppCompatEditText mobileNumberEditView;

  @NonNull
  public final AppCompatTextView mobileNumberLoginBtn;

  /**
   * One of three ConstraintLayout sections besides the root, along with oneKeyLoginLayout and
   * teamLoginLayout; each is looked up by its own ID.
   */
  @NonNull
  public final ConstraintLayout mobileNumberLoginLayout;

  @NonNull
  public final AppCompatTextView oneKeyLoginBtn;

  @NonNull
  public final AppCompatTextView oneKeyLoginCellphoneNumberView;

  @NonNull
  public final AppCompatTextView oneKeyLoginLabelView;

  @NonNull
  public final ConstraintLayout oneKeyLoginLayout;

  @NonNull
  public final AppCompatTextView oneKeyLoginSwitchingNumberBtn;

  @NonNull
  public final AppCompatTextView phonePlatformLoginView;

  /**
   * A framework CheckBox rather than an AppCompat widget, so the view under protocol_agree_check
   * must be a CheckBox or a subclass.
   */
  @NonNull
  public final CheckBox protocolAgreeCheck;

  @NonNull
  public final LinearLayout protocolAgreeFrame;

  @NonNull
  public final TextView protocolAgreeMessage;

  @NonNull
  public final AppCompatTextView qqPlatformLoginView;

  /**
   * A plain TextView, unlike the AppCompatTextView buttons around it.
   */
  @NonNull
  public final TextView resetSmsVerificationCodeView;

  @NonNull
  public final LinearLayout smsVerificationCodeEditLayout;

  @NonNull
  public final AppCompatEditText smsVerificationCodeEditView;

  @NonNull
  public final AppCompatTextView teamForgetPassword;

  @NonNull
  public final LinearLayout teamLoginAccountEditLayout;

  @NonNull
  public final AppCompatEditText teamLoginAccountEditView;

  @NonNull
  public final AppCompatTextView teamLoginBtn;

  @NonNull
  public final AppCompatTextView teamLoginDescriptionView;

  @NonNull
  public final ConstraintLayout teamLoginLayout;

  @NonNull
  public final LinearLayout teamLoginPasswordEditLayout;

  @NonNull
  public final AppCompatEditText teamLoginPasswordEditView;

  /**
   * Unlike the other fields ending in PlatformLoginView, which are AppCompatTextView, this one is
   * a LinearLayoutCompat, so code that treats those views as text views cannot include it.
   */
  @NonNull
  public final LinearLayoutCompat teamPlatformLoginView;

  @NonNull
  public final TextView teamPlatformLoginViewMsg;

  @NonNull
  public final AppCompatTextView teamPlatformLoginViewTips;

  /**
   * Bound from the ID tv_login_slogo, spelled as it stands in the resources.
   */
  @NonNull
  public final TextView tvLoginSlogo;

  @NonNull
  public final AppCompatTextView wechatPlatformLoginView;

  /**
   * Private, so instances come only from bind, which passes the views in the order the fields are
   * declared. Adding a view means extending the field list, this parameter list, the assignments
   * and the final call in bind together.
   */
  private ActLoginV2Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backView,
      @NonNull CompatStatusBarFrameLayout barLogin,
      @NonNull AppCompatImageView clearMobileNumberView, @NonNull RoundImageView ivLoginLogo,
      @NonNull LinearLayout mobileNumberEditLayout, @NonNull AppCompatEditText mobileNumberEditView,
      @NonNull AppCompatTextView mobileNumberLoginBtn,
      @NonNull ConstraintLayout mobileNumberLoginLayout, @NonNull AppCompatTextView oneKeyLoginBtn,
      @NonNull AppCompatTextView oneKeyLoginCellphoneNumberView,
      @NonNull AppCompatTextView oneKeyLoginLabelView, @NonNull ConstraintLayout oneKeyLoginLayout,
      @NonNull AppCompatTextView oneKeyLoginSwitchingNumberBtn,
      @NonNull AppCompatTextView phonePlatformLoginView, @NonNull CheckBox protocolAgreeCheck,
      @NonNull LinearLayout protocolAgreeFrame, @NonNull TextView protocolAgreeMessage,
      @NonNull AppCompatTextView qqPlatformLoginView, @NonNull TextView resetSmsVerificationCodeView,
      @NonNull LinearLayout smsVerificationCodeEditLayout,
      @NonNull AppCompatEditText smsVerificationCodeEditView,
      @NonNull AppCompatTextView teamForgetPassword,
      @NonNull LinearLayout teamLoginAccountEditLayout,
      @NonNull AppCompatEditText teamLoginAccountEditView, @NonNull AppCompatTextView teamLoginBtn,
      @NonNull AppCompatTextView teamLoginDescriptionView,
      @NonNull ConstraintLayout teamLoginLayout,
      @NonNull LinearLayout teamLoginPasswordEditLayout,
      @NonNull AppCompatEditText teamLoginPasswordEditView,
      @NonNull LinearLayoutCompat teamPlatformLoginView,
      @NonNull TextView teamPlatformLoginViewMsg,
      @NonNull AppCompatTextView teamPlatformLoginViewTips, @NonNull TextView tvLoginSlogo,
      @NonNull AppCompatTextView wechatPlatformLoginView) {
    this.rootView = rootView;
    this.backView = backView;
    this.barLogin = barLogin;
    this.clearMobileNumberView = clearMobileNumberView;
    this.ivLoginLogo = ivLoginLogo;
    this.mobileNumberEditLayout = mobileNumberEditLayout;
    this.mobileNumberEditView = mobileNumberEditView;
    this.mobileNumberLoginBtn = mobileNumberLoginBtn;
    this.mobileNumberLoginLayout = mobileNumberLoginLayout;
    this.oneKeyLoginBtn = oneKeyLoginBtn;
    this.oneKeyLoginCellphoneNumberView = oneKeyLoginCellphoneNumberView;
    this.oneKeyLoginLabelView = oneKeyLoginLabelView;
    this.oneKeyLoginLayout = oneKeyLoginLayout;
    this.oneKeyLoginSwitchingNumberBtn = oneKeyLoginSwitchingNumberBtn;
    this.phonePlatformLoginView = phonePlatformLoginView;
    this.protocolAgreeCheck = protocolAgreeCheck;
    this.protocolAgreeFrame = protocolAgreeFrame;
    this.protocolAgreeMessage = protocolAgreeMessage;
    this.qqPlatformLoginView = qqPlatformLoginView;
    this.resetSmsVerificationCodeView = resetSmsVerificationCodeView;
    this.smsVerificationCodeEditLayout = smsVerificationCodeEditLayout;
    this.smsVerificationCodeEditView = smsVerificationCodeEditView;
    this.teamForgetPassword = teamForgetPassword;
    this.teamLoginAccountEditLayout = teamLoginAccountEditLayout;
    this.teamLoginAccountEditView = teamLoginAccountEditView;
    this.teamLoginBtn = teamLoginBtn;
    this.teamLoginDescriptionView = teamLoginDescriptionView;
    this.teamLoginLayout = teamLoginLayout;
    this.teamLoginPasswordEditLayout = teamLoginPasswordEditLayout;
    this.teamLoginPasswordEditView = teamLoginPasswordEditView;
    this.teamPlatformLoginView = teamPlatformLoginView;
    this.teamPlatformLoginViewMsg = teamPlatformLoginViewMsg;
    this.teamPlatformLoginViewTips = teamPlatformLoginViewTips;
    this.tvLoginSlogo = tvLoginSlogo;
    this.wechatPlatformLoginView = wechatPlatformLoginView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root with no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any parent.
   */
  @NonNull
  public static ActLoginV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root itself afterwards. That way bind
   * always receives the layout root, not the parent that LayoutInflater would return when
   * attaching, while parent still supplies the root's layout params.
   */
  @NonNull
  public static ActLoginV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_login_v2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing and works on any root whose descendants carry these IDs. Each lookup goes
   * through ViewBindings.findChildViewById, which searches the children of rootView and does not
   * match rootView itself.
   */
  @NonNull
  public static ActLoginV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first child view that is missing.
    int id;
    // id is reassigned before every lookup, so whichever break fires leaves the ID that just
    // failed in id for the shared error path after the block.
    missingId: {
      // Example: if back_view and bar_login are found but clear_mobile_number_view is not, id
      // holds R.id.clear_mobile_number_view at the break and the exception message ends with
      // id/clear_mobile_number_view.
      id = R.id.back_view;
      AppCompatImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.bar_login;
      CompatStatusBarFrameLayout barLogin = ViewBindings.findChildViewById(rootView, id);
      if (barLogin == null) {
        break missingId;
      }

      id = R.id.clear_mobile_number_view;
      AppCompatImageView clearMobileNumberView = ViewBindings.findChildViewById(rootView, id);
      if (clearMobileNumberView == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      RoundImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.mobile_number_edit_layout;
      LinearLayout mobileNumberEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEditLayout == null) {
        break missingId;
      }

      id = R.id.mobile_number_edit_view;
      AppCompatEditText mobileNumberEditView = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberEditView == null) {
        break missingId;
      }

      id = R.id.mobile_number_login_btn;
      AppCompatTextView mobileNumberLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberLoginBtn == null) {
        break missingId;
      }

      id = R.id.mobile_number_login_layout;
      ConstraintLayout mobileNumberLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberLoginLayout == null) {
        break missingId;
      }

      id = R.id.one_key_login_btn;
      AppCompatTextView oneKeyLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginBtn == null) {
        break missingId;
      }

      id = R.id.one_key_login_cellphone_number_view;
      AppCompatTextView oneKeyLoginCellphoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginCellphoneNumberView == null) {
        break missingId;
      }

      id = R.id.one_key_login_label_view;
      AppCompatTextView oneKeyLoginLabelView = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginLabelView == null) {
        break missingId;
      }

      id = R.id.one_key_login_layout;
      ConstraintLayout oneKeyLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginLayout == null) {
        break missingId;
      }

      id = R.id.one_key_login_switching_number_btn;
      AppCompatTextView oneKeyLoginSwitchingNumberBtn = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyLoginSwitchingNumberBtn == null) {
        break missingId;
      }

      id = R.id.phone_platform_login_view;
      AppCompatTextView phonePlatformLoginView = ViewBindings.findChildViewById(rootView, id);
      if (phonePlatformLoginView == null) {
        break missingId;
      }

      // The lookup is generic in its return type, so a view under this ID that is not a CheckBox
      // fails at this assignment with ClassCastException rather than returning null.
      id = R.id.protocol_agree_check;
      CheckBox protocolAgreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (protocolAgreeCheck == null) {
        break missingId;
      }

      id = R.id.protocol_agree_frame;
      LinearLayout protocolAgreeFrame = ViewBindings.findChildViewById(rootView, id);
      if (protocolAgreeFrame == null) {
        break missingId;
      }

      id = R.id.protocol_agree_message;
      TextView protocolAgreeMessage = ViewBindings.findChildViewById(rootView, id);
      if (protocolAgreeMessage == null) {
        break missingId;
      }

      id = R.id.qq_platform_login_view;
      AppCompatTextView qqPlatformLoginView = ViewBindings.findChildViewById(rootView, id);
      if (qqPlatformLoginView == null) {
        break missingId;
      }

      id = R.id.reset_sms_verification_code_view;
      TextView resetSmsVerificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (resetSmsVerificationCodeView == null) {
        break missingId;
      }

      id = R.id.sms_verification_code_edit_layout;
      LinearLayout smsVerificationCodeEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationCodeEditLayout == null) {
        break missingId;
      }

      id = R.id.sms_verification_code_edit_view;
      AppCompatEditText smsVerificationCodeEditView = ViewBindings.findChildViewById(rootView, id);
      if (smsVerificationCodeEditView == null) {
        break missingId;
      }

      id = R.id.team_forget_password;
      AppCompatTextView teamForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (teamForgetPassword == null) {
        break missingId;
      }

      id = R.id.team_login_account_edit_layout;
      LinearLayout teamLoginAccountEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginAccountEditLayout == null) {
        break missingId;
      }

      id = R.id.team_login_account_edit_view;
      AppCompatEditText teamLoginAccountEditView = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginAccountEditView == null) {
        break missingId;
      }

      id = R.id.team_login_btn;
      AppCompatTextView teamLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginBtn == null) {
        break missingId;
      }

      id = R.id.team_login_description_view;
      AppCompatTextView teamLoginDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginDescriptionView == null) {
        break missingId;
      }

      id = R.id.team_login_layout;
      ConstraintLayout teamLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginLayout == null) {
        break missingId;
      }

      id = R.id.team_login_password_edit_layout;
      LinearLayout teamLoginPasswordEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginPasswordEditLayout == null) {
        break missingId;
      }

      id = R.id.team_login_password_edit_view;
      AppCompatEditText teamLoginPasswordEditView = ViewBindings.findChildViewById(rootView, id);
      if (teamLoginPasswordEditView == null) {
        break missingId;
      }

      // The declared LinearLayoutCompat type is checked here, so changing that view's class in the
      // layout also means changing this field's type.
      id = R.id.team_platform_login_view;
      LinearLayoutCompat teamPlatformLoginView = ViewBindings.findChildViewById(rootView, id);
      if (teamPlatformLoginView == null) {
        break missingId;
      }

      id = R.id.team_platform_login_view_msg;
      TextView teamPlatformLoginViewMsg = ViewBindings.findChildViewById(rootView, id);
      if (teamPlatformLoginViewMsg == null) {
        break missingId;
      }

      id = R.id.team_platform_login_view_tips;
      AppCompatTextView teamPlatformLoginViewTips = ViewBindings.findChildViewById(rootView, id);
      if (teamPlatformLoginViewTips == null) {
        break missingId;
      }

      id = R.id.tv_login_slogo;
      TextView tvLoginSlogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSlogo == null) {
        break missingId;
      }

      // Last lookup; reaching its end means all 34 children were found.
      id = R.id.wechat_platform_login_view;
      AppCompatTextView wechatPlatformLoginView = ViewBindings.findChildViewById(rootView, id);
      if (wechatPlatformLoginView == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a root of the
      // wrong type.
      return new ActLoginV2Binding((ConstraintLayout) rootView, backView, barLogin,
          clearMobileNumberView, ivLoginLogo, mobileNumberEditLayout, mobileNumberEditView,
          mobileNumberLoginBtn, mobileNumberLoginLayout, oneKeyLoginBtn,
          oneKeyLoginCellphoneNumberView, oneKeyLoginLabelView, oneKeyLoginLayout,
          oneKeyLoginSwitchingNumberBtn, phonePlatformLoginView, protocolAgreeCheck,
          protocolAgreeFrame, protocolAgreeMessage, qqPlatformLoginView, resetSmsVerificationCodeView,
          smsVerificationCodeEditLayout, smsVerificationCodeEditView, teamForgetPassword,
          teamLoginAccountEditLayout, teamLoginAccountEditView, teamLoginBtn,
          teamLoginDescriptionView, teamLoginLayout, teamLoginPasswordEditLayout,
          teamLoginPasswordEditView, teamPlatformLoginView, teamPlatformLoginViewMsg,
          teamPlatformLoginViewTips, tvLoginSlogo, wechatPlatformLoginView);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name. This local
    // shares its name with the block label, which Java allows because labels and variables use
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no throws clause; a layout
    // missing any required view fails here at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
