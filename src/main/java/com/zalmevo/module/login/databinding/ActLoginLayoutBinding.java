/*
 * Wraps the login screen layout so its views can be reached as typed fields instead of repeated id
 * lookups. Callers get an instance from one of the inflate methods, which inflate the layout
 * resource and hand the new root to bind, or they call bind directly on an already inflated tree.
 * bind looks up each required child by id in a fixed sequence. Only if every one is found does it
 * pass them all to the private constructor, which stores them in final fields. The first id that
 * cannot be found aborts the whole binding with an exception naming that id, so no half-filled
 * instance is ever created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.common.view.CompatStatusBarFrameLayout;

import com.zalmevo.module.login.R;

/**
 * Each instance holds references into one inflated view tree. The fields never change after
 * construction, so a new tree needs a new binding from bind.
 */
public final class ActLoginLayoutBinding implements ViewBinding {
  /**
   * The root view itself: the same object passed to bind, after a cast, and the value getRoot
   * returns. Every other field is a view found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView backView;

  @NonNull
  public final CompatStatusBarFrameLayout barLogin;

  @NonNull
  public final AppCompatImageView clearMobileNumberView;

  @NonNull
  public final AppCompatTextView getSmsVerificationCodeBtn;

  @NonNull
  public final LinearLayout mobileNumberEditLayout;

  @NonNull
  public final AppCompatEditText mobileNumberEditView;

  @NonNull
  public final AppCompatTextView mobileNumberLoginBtn;

  @NonNull
  public final AppCompatTextView mobileNumberLoginDescriptionView;

  @NonNull
  public final AppCompatTextView mobileNumberLoginLabelView;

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
  public final CheckBox protocolAgreeCheck;

  @NonNull
  public final LinearLayout protocolAgreeFrame;

  @NonNull
  public final TextView protocolAgreeMessage;

  @NonNull
  public final AppCompatTextView qqPlatformLoginView;

  @NonNull
  public final AppCompatTextView resetSmsVerificationCodeView;

  @NonNull
  public final LinearLayout smsVerificationCodeEditLayout;

  @NonNull
  public final AppCompatEditText smsVerificationCodeEditView;

  @NonNull
  public final AppCompatTextView wechatPlatformLoginView;

  /**
   * Private so that instances come only from bind, which makes sure every argument was located and
   * is non-null before any field is set.
   */
  private ActLoginLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView backView, @NonNull CompatStatusBarFrameLayout barLogin,
      @NonNull AppCompatImageView clearMobileNumberView,
      @NonNull AppCompatTextView getSmsVerificationCodeBtn,
      @NonNull LinearLayout mobileNumberEditLayout,
      @NonNull AppCompatEditText mobileNumberEditView,
      @NonNull AppCompatTextView mobileNumberLoginBtn,
      @NonNull AppCompatTextView mobileNumberLoginDescriptionView,
      @NonNull AppCompatTextView mobileNumberLoginLabelView,
      @NonNull ConstraintLayout mobileNumberLoginLayout, @NonNull AppCompatTextView oneKeyLoginBtn,
      @NonNull AppCompatTextView oneKeyLoginCellphoneNumberView,
      @NonNull AppCompatTextView oneKeyLoginLabelView,
      @NonNull ConstraintLayout oneKeyLoginLayout,
      @NonNull AppCompatTextView oneKeyLoginSwitchingNumberBtn,
      @NonNull CheckBox protocolAgreeCheck, @NonNull LinearLayout protocolAgreeFrame,
      @NonNull TextView protocolAgreeMessage, @NonNull AppCompatTextView qqPlatformLoginView,
      @NonNull AppCompatTextView resetSmsVerificationCodeView,
      @NonNull LinearLayout smsVerificationCodeEditLayout,
      @NonNull AppCompatEditText smsVerificationCodeEditView,
      @NonNull AppCompatTextView wechatPlatformLoginView) {
    this.rootLayout = rootLayout;
    this.backView = backView;
    this.barLogin = barLogin;
    this.clearMobileNumberView = clearMobileNumberView;
    this.getSmsVerificationCodeBtn = getSmsVerificationCodeBtn;
    this.mobileNumberEditLayout = mobileNumberEditLayout;
    this.mobileNumberEditView = mobileNumberEditView;
    this.mobileNumberLoginBtn = mobileNumberLoginBtn;
    this.mobileNumberLoginDescriptionView = mobileNumberLoginDescriptionView;
    this.mobileNumberLoginLabelView = mobileNumberLoginLabelView;
    this.mobileNumberLoginLayout = mobileNumberLoginLayout;
    this.oneKeyLoginBtn = oneKeyLoginBtn;
    this.oneKeyLoginCellphoneNumberView = oneKeyLoginCellphoneNumberView;
    this.oneKeyLoginLabelView = oneKeyLoginLabelView;
    this.oneKeyLoginLayout = oneKeyLoginLayout;
    this.oneKeyLoginSwitchingNumberBtn = oneKeyLoginSwitchingNumberBtn;
    this.protocolAgreeCheck = protocolAgreeCheck;
    this.protocolAgreeFrame = protocolAgreeFrame;
    this.protocolAgreeMessage = protocolAgreeMessage;
    this.qqPlatformLoginView = qqPlatformLoginView;
    this.resetSmsVerificationCodeView = resetSmsVerificationCodeView;
    this.smsVerificationCodeEditLayout = smsVerificationCodeEditLayout;
    this.smsVerificationCodeEditView = smsVerificationCodeEditView;
    this.wechatPlatformLoginView = wechatPlatformLoginView;
  }

  /**
   * Narrows the return type from View to ConstraintLayout, so callers can use the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * somewhere, for example by setting it as an activity's content view.
   */
  @NonNull
  public static ActLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater whatever attachToParent is, then adds the root by hand. This way
   * the inflated root is always the view handed to bind, not the parent that LayoutInflater
   * returns when it attaches. A non-null parent is required whenever attachToParent is true,
   * because addView is called on it directly.
   */
  @NonNull
  public static ActLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still lets the inflater build layout params for the root from the parent's
    // type, even though attaching is deferred.
    View root = inflater.inflate(R.layout.act_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a lookup failure throws with the root already added to
    // the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout that contains every listed id. Each lookup searches
   * only the views under rootView, and any absent one makes the method throw instead of returning
   * null.
   */
  @NonNull
  public static ActLoginLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it identifies exactly which view
    // was missing.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out of it, skips the
    // constructor call and lands on the error path below.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several ids are absent
      // only the earliest one in this sequence is reported.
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

      id = R.id.get_sms_verification_code_btn;
      AppCompatTextView getSmsVerificationCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getSmsVerificationCodeBtn == null) {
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

      id = R.id.mobile_number_login_description_view;
      AppCompatTextView mobileNumberLoginDescriptionView = ViewBindings
          .findChildViewById(rootView, id);
      if (mobileNumberLoginDescriptionView == null) {
        break missingId;
      }

      id = R.id.mobile_number_login_label_view;
      AppCompatTextView mobileNumberLoginLabelView = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberLoginLabelView == null) {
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
      AppCompatTextView resetSmsVerificationCodeView = ViewBindings.findChildViewById(rootView, id);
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

      // The last required view. Reaching the return below means every lookup succeeded and each
      // local holds a non-null reference.
      id = R.id.wechat_platform_login_view;
      AppCompatTextView wechatPlatformLoginView = ViewBindings.findChildViewById(rootView, id);
      if (wechatPlatformLoginView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is some other type, a failure separate from
      // a missing child id.
      return new ActLoginLayoutBinding((ConstraintLayout) rootView, backView, barLogin,
          clearMobileNumberView, getSmsVerificationCodeBtn, mobileNumberEditLayout,
          mobileNumberEditView, mobileNumberLoginBtn, mobileNumberLoginDescriptionView,
          mobileNumberLoginLabelView, mobileNumberLoginLayout, oneKeyLoginBtn,
          oneKeyLoginCellphoneNumberView, oneKeyLoginLabelView, oneKeyLoginLayout,
          oneKeyLoginSwitchingNumberBtn, protocolAgreeCheck, protocolAgreeFrame, protocolAgreeMessage,
          qqPlatformLoginView, resetSmsVerificationCodeView, smsVerificationCodeEditLayout,
          smsVerificationCodeEditView, wechatPlatformLoginView);
    }
    // Resources.getResourceName turns the numeric id back into its package:type/entry form, so the
    // message names the layout entry. For example, a missing protocol_agree_check view yields a
    // name ending in id/protocol_agree_check.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown on purpose here, in line with the contract that bind never
    // returns an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
