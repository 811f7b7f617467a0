package com.sollaro.tools.mhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.widget.RoundImageView;

import com.sollaro.tools.mhome.R;

public final class ActAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView copyrightInfoView;

  @NonNull
  public final RoundImageView logoView;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView versionView;

  @NonNull
  public final AppCompatTextView childProtectionAgreementView;

  @NonNull
  public final AppCompatTextView emailView;

  @NonNull
  public final AppCompatTextView sharingChecklistView;

  /**
   * The scroll container is looked up like any other child, so the root itself is never the
   * scrolling view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView paymentServiceAgreementView;

  @NonNull
  public final AppCompatTextView privacyPolicyView;

  @NonNull
  public final AppCompatTextView userServicesAgreementView;

  private ActAboutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView copyrightInfoView, @NonNull RoundImageView logoView,
      @NonNull AppCompatTextView nameView, @NonNull AppCompatTextView versionView,
      @NonNull AppCompatTextView childProtectionAgreementView,
      @NonNull AppCompatTextView emailView, @NonNull AppCompatTextView sharingChecklistView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView paymentServiceAgreementView,
      @NonNull AppCompatTextView privacyPolicyView,
      @NonNull AppCompatTextView userServicesAgreementView) {
    this.rootView = rootView;
    this.copyrightInfoView = copyrightInfoView;
    this.logoView = logoView;
    this.nameView = nameView;
    this.versionView = versionView;
    this.childProtectionAgreementView = childProtectionAgreementView;
    this.emailView = emailView;
    this.sharingChecklistView = sharingChecklistView;
    this.scrollView = scrollView;
    this.paymentServiceAgreementView = paymentServiceAgreementView;
    this.privacyPolicyView = privacyPolicyView;
    this.userServicesAgreementView = userServicesAgreementView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root view gets no layout params from a parent. Its own layout
    // attributes from XML are therefore not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by addView below, only when requested, and
    // that needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every lookup below stores its ID in id before searching, so a break leaves id pointing at
    // the view that was not found.
    missingId: {
      id = R.id.app_copyright_information_view;
      // findChildViewById returns a generic type that is cast to the declared class on assignment.
      // A view with this ID but a different class therefore fails with ClassCastException rather
      // than being reported as missing.
      AppCompatTextView copyrightInfoView = ViewBindings.findChildViewById(rootView, id);
      if (copyrightInfoView == null) {
        break missingId;
      }

      id = R.id.app_logo_view;
      // RoundImageView is a library widget type, and the cast on assignment requires the layout to
      // declare exactly this class or a subclass under the ID.
      RoundImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.app_name_view;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.app_version_view;
      AppCompatTextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      id = R.id.child_protection_agreement_view;
      AppCompatTextView childProtectionAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (childProtectionAgreementView == null) {
        break missingId;
      }

      id = R.id.information_email_view;
      AppCompatTextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.information_sharing_checklist_view;
      AppCompatTextView sharingChecklistView = ViewBindings.findChildViewById(rootView, id);
      if (sharingChecklistView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.payment_service_agreement_view;
      AppCompatTextView paymentServiceAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (paymentServiceAgreementView == null) {
        break missingId;
      }

      id = R.id.privacy_policy_view;
      AppCompatTextView privacyPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyView == null) {
        break missingId;
      }

      id = R.id.user_services_agreement_view;
      AppCompatTextView userServicesAgreementView = ViewBindings.findChildViewById(rootView, id);
      if (userServicesAgreementView == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's order. Several share the AppCompatTextView type,
      // so swapping two of them would still compile but would bind the wrong fields.
      return new ActAboutBinding((LinearLayoutCompat) rootView, copyrightInfoView, logoView,
          nameView, versionView, childProtectionAgreementView, emailView, sharingChecklistView,
          scrollView, paymentServiceAgreementView, privacyPolicyView, userServicesAgreementView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, if privacy_policy_view is absent, the nine lookups before it succeed, id holds
    // R.id.privacy_policy_view, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
