/*
 * Binds the act_permission_check layout to typed fields. The layout holds seven rows, each built
 * from a ConstraintLayout and three text views, plus a banner image, a nested scroll view and a
 * title bar. The inflate overloads create the tree and always finish in bind. bind resolves every
 * id in a fixed order inside a labelled block and stops at the first one it cannot find, throwing
 * with that id's resource name. Only when every lookup succeeds does it wrap the title bar view in
 * its own TitleBarCommonBinding and pass everything to the private constructor. The result is a
 * set of final references that callers read but never reassign.
 */
package com.sollaro.tools.mhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.databinding.TitleBarCommonBinding;

import com.sollaro.tools.mhome.R;

public final class ActPermissionCheckBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind accepts only a root that is a
   * ConstraintLayout, because it casts the root before construction.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Fields come in groups of four per row prefix (description, label, layout, state) for apps,
   * camera, floating window, location, microphone, notification and storage. In every group the
   * layout field is a ConstraintLayout and the other three are AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView appsPermissionDescriptionView;

  @NonNull
  public final AppCompatTextView appsPermissionLabelView;

  @NonNull
  public final ConstraintLayout appsPermissionLayout;

  @NonNull
  public final AppCompatTextView appsPermissionStateView;

  /**
   * The only image view in the binding, so its lookup in bind is the one that expects
   * AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView bannerView;

  @NonNull
  public final AppCompatTextView cameraPermissionDescriptionView;

  @NonNull
  public final AppCompatTextView cameraPermissionLabelView;

  @NonNull
  public final ConstraintLayout cameraPermissionLayout;

  @NonNull
  public final AppCompatTextView cameraPermissionStateView;

  @NonNull
  public final AppCompatTextView floatingWindowPermissionDescriptionView;

  @NonNull
  public final AppCompatTextView floatingWindowPermissionLabelView;

  @NonNull
  public final ConstraintLayout floatingWindowPermissionLayout;

  @NonNull
  public final AppCompatTextView floatingWindowPermissionStateView;

  @NonNull
  public final AppCompatTextView locationPermissionDescriptionView;

  @NonNull
  public final AppCompatTextView locationPermissionLabelView;

  @NonNull
  public final ConstraintLayout locationPermissionLayout;

  @NonNull
  public final AppCompatTextView locationPermissionStateView;

  @NonNull
  public final AppCompatTextView microphonePermissionDescriptionView;

  @NonNull
  public final AppCompatTextView microphonePermissionLabelView;

  @NonNull
  public final ConstraintLayout microphonePermissionLayout;

  @NonNull
  public final AppCompatTextView microphonePermissionStateView;

  /**
   * Resolved under nested_scroll_view like the row views. It is a required child, so a layout
   * without it is rejected even if every row is present.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView notificationPermissionDescriptionView;

  @NonNull
  public final AppCompatTextView notificationPermissionLabelView;

  @NonNull
  public final ConstraintLayout notificationPermissionLayout;

  @NonNull
  public final AppCompatTextView notificationPermissionStateView;

  @NonNull
  public final AppCompatTextView storagePermissionDescriptionView;

  @NonNull
  public final AppCompatTextView storagePermissionLabelView;

  @NonNull
  public final ConstraintLayout storagePermissionLayout;

  @NonNull
  public final AppCompatTextView storagePermissionStateView;

  /**
   * Unlike the other fields this holds a TitleBarCommonBinding rather than a view. bind builds it
   * by calling TitleBarCommonBinding.bind on the view found under top_bar_layout, so the title
   * bar's children are reached through this object.
   */
  @NonNull
  public final TitleBarCommonBinding topBarLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the single call at the end of bind. Most parameters share the
   * AppCompatTextView type, so two swapped text views would still compile and would silently bind
   * the wrong views.
   */
  private ActPermissionCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appsPermissionDescriptionView,
      @NonNull AppCompatTextView appsPermissionLabelView,
      @NonNull ConstraintLayout appsPermissionLayout,
      @NonNull AppCompatTextView appsPermissionStateView, @NonNull AppCompatImageView bannerView,
      @NonNull AppCompatTextView cameraPermissionDescriptionView,
      @NonNull AppCompatTextView cameraPermissionLabelView,
      @NonNull ConstraintLayout cameraPermissionLayout,
      @NonNull AppCompatTextView cameraPermissionStateView,
      @NonNull AppCompatTextView floatingWindowPermissionDescriptionView,
      @NonNull AppCompatTextView floatingWindowPermissionLabelView,
      @NonNull ConstraintLayout floatingWindowPermissionLayout,
      @NonNull AppCompatTextView floatingWindowPermissionStateView,
      @NonNull AppCompatTextView locationPermissionDescriptionView,
      @NonNull AppCompatTextView locationPermissionLabelView,
      @NonNull ConstraintLayout locationPermissionLayout,
      @NonNull AppCompatTextView locationPermissionStateView,
      @NonNull AppCompatTextView microphonePermissionDescriptionView,
      @NonNull AppCompatTextView microphonePermissionLabelView,
      @NonNull ConstraintLayout microphonePermissionLayout,
      @NonNull AppCompatTextView microphonePermissionStateView,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatTextView notificationPermissionDescriptionView,
      @NonNull AppCompatTextView notificationPermissionLabelView,
      @NonNull ConstraintLayout notificationPermissionLayout,
      @NonNull AppCompatTextView notificationPermissionStateView,
      @NonNull AppCompatTextView storagePermissionDescriptionView,
      @NonNull AppCompatTextView storagePermissionLabelView,
      @NonNull ConstraintLayout storagePermissionLayout,
      @NonNull AppCompatTextView storagePermissionStateView,
      @NonNull TitleBarCommonBinding topBarLayout) {
    this.rootView = rootView;
    this.appsPermissionDescriptionView = appsPermissionDescriptionView;
    this.appsPermissionLabelView = appsPermissionLabelView;
    this.appsPermissionLayout = appsPermissionLayout;
    this.appsPermissionStateView = appsPermissionStateView;
    this.bannerView = bannerView;
    this.cameraPermissionDescriptionView = cameraPermissionDescriptionView;
    this.cameraPermissionLabelView = cameraPermissionLabelView;
    this.cameraPermissionLayout = cameraPermissionLayout;
    this.cameraPermissionStateView = cameraPermissionStateView;
    this.floatingWindowPermissionDescriptionView = floatingWindowPermissionDescriptionView;
    this.floatingWindowPermissionLabelView = floatingWindowPermissionLabelView;
    this.floatingWindowPermissionLayout = floatingWindowPermissionLayout;
    this.floatingWindowPermissionStateView = floatingWindowPermissionStateView;
    this.locationPermissionDescriptionView = locationPermissionDescriptionView;
    this.locationPermissionLabelView = locationPermissionLabelView;
    this.locationPermissionLayout = locationPermissionLayout;
    this.locationPermissionStateView = locationPermissionStateView;
    this.microphonePermissionDescriptionView = microphonePermissionDescriptionView;
    this.microphonePermissionLabelView = microphonePermissionLabelView;
    this.microphonePermissionLayout = microphonePermissionLayout;
    this.microphonePermissionStateView = microphonePermissionStateView;
    this.nestedScrollView = nestedScrollView;
    this.notificationPermissionDescriptionView = notificationPermissionDescriptionView;
    this.notificationPermissionLabelView = notificationPermissionLabelView;
    this.notificationPermissionLayout = notificationPermissionLayout;
    this.notificationPermissionStateView = notificationPermissionStateView;
    this.storagePermissionDescriptionView = storagePermissionDescriptionView;
    this.storagePermissionLabelView = storagePermissionLabelView;
    this.storagePermissionLayout = storagePermissionLayout;
    this.storagePermissionStateView = storagePermissionStateView;
    this.topBarLayout = topBarLayout;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from its argument. The narrower return type
   * lets callers use ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPermissionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached. The caller must still place getRoot into the window or a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPermissionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that attaching happens only through addView. A non-null
    // parent still supplies layout params for the root. Calling with attachToParent true and a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.act_permission_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate forms end here, so a layout missing any required id fails during inflation
    // rather than later, when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ActPermissionCheckBinding bind(@NonNull View rootView) {
    // Always holds the id currently being resolved, so after a break it identifies the view that
    // was not found.
    int id;
    // The labelled block gives every failure a single exit: each null lookup breaks to the error
    // code after the block. Success returns from inside the block, so those lines run only when a
    // view is missing.
    missingId: {
      // Lookups run in field order and stop at the first missing id. For example, if both
      // banner_view and nested_scroll_view were absent, only banner_view would be reported,
      // because the search never reaches the later id.
      id = R.id.apps_permission_description_view;
      // ViewBindings.findChildViewById searches the root's descendants, and the assignment to a
      // typed local depends on the found view's real class. A view of another class under this id
      // throws ClassCastException here instead of producing the missing-view message.
      AppCompatTextView appsPermissionDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (appsPermissionDescriptionView == null) {
        break missingId;
      }

      id = R.id.apps_permission_label_view;
      AppCompatTextView appsPermissionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (appsPermissionLabelView == null) {
        break missingId;
      }

      id = R.id.apps_permission_layout;
      ConstraintLayout appsPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (appsPermissionLayout == null) {
        break missingId;
      }

      id = R.id.apps_permission_state_view;
      AppCompatTextView appsPermissionStateView = ViewBindings.findChildViewById(rootView, id);
      if (appsPermissionStateView == null) {
        break missingId;
      }

      // The one lookup typed as AppCompatImageView; a text view under banner_view would fail on
      // the assignment rather than the null check.
      id = R.id.banner_view;
      AppCompatImageView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // Camera row, in the same description, label, layout, state order as the apps row above;
      // each later row repeats this order.
      id = R.id.camera_permission_description_view;
      AppCompatTextView cameraPermissionDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionDescriptionView == null) {
        break missingId;
      }

      id = R.id.camera_permission_label_view;
      AppCompatTextView cameraPermissionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionLabelView == null) {
        break missingId;
      }

      id = R.id.camera_permission_layout;
      ConstraintLayout cameraPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionLayout == null) {
        break missingId;
      }

      id = R.id.camera_permission_state_view;
      AppCompatTextView cameraPermissionStateView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionStateView == null) {
        break missingId;
      }

      // Floating window row, resolved after camera and before location, so when ids are missing,
      // one from this row is reported before any from later rows.
      id = R.id.floating_window_permission_description_view;
      AppCompatTextView floatingWindowPermissionDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (floatingWindowPermissionDescriptionView == null) {
        break missingId;
      }

      id = R.id.floating_window_permission_label_view;
      AppCompatTextView floatingWindowPermissionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (floatingWindowPermissionLabelView == null) {
        break missingId;
      }

      id = R.id.floating_window_permission_layout;
      ConstraintLayout floatingWindowPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingWindowPermissionLayout == null) {
        break missingId;
      }

      id = R.id.floating_window_permission_state_view;
      AppCompatTextView floatingWindowPermissionStateView = ViewBindings.findChildViewById(rootView, id);
      if (floatingWindowPermissionStateView == null) {
        break missingId;
      }

      id = R.id.location_permission_description_view;
      AppCompatTextView locationPermissionDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionDescriptionView == null) {
        break missingId;
      }

      id = R.id.location_permission_label_view;
      AppCompatTextView locationPermissionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionLabelView == null) {
        break missingId;
      }

      id = R.id.location_permission_layout;
      ConstraintLayout locationPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionLayout == null) {
        break missingId;
      }

      id = R.id.location_permission_state_view;
      AppCompatTextView locationPermissionStateView = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionStateView == null) {
        break missingId;
      }

      id = R.id.microphone_permission_description_view;
      AppCompatTextView microphonePermissionDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (microphonePermissionDescriptionView == null) {
        break missingId;
      }

      id = R.id.microphone_permission_label_view;
      AppCompatTextView microphonePermissionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (microphonePermissionLabelView == null) {
        break missingId;
      }

      id = R.id.microphone_permission_layout;
      ConstraintLayout microphonePermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (microphonePermissionLayout == null) {
        break missingId;
      }

      id = R.id.microphone_permission_state_view;
      AppCompatTextView microphonePermissionStateView = ViewBindings.findChildViewById(rootView, id);
      if (microphonePermissionStateView == null) {
        break missingId;
      }

      // Checked between the microphone and notification rows because lookups follow the field
      // order, not the position of views on screen.
      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.notification_permission_description_view;
      AppCompatTextView notificationPermissionDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionDescriptionView == null) {
        break missingId;
      }

      id = R.id.notification_permission_label_view;
      AppCompatTextView notificationPermissionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionLabelView == null) {
        break missingId;
      }

      id = R.id.notification_permission_layout;
      ConstraintLayout notificationPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionLayout == null) {
        break missingId;
      }

      id = R.id.notification_permission_state_view;
      AppCompatTextView notificationPermissionStateView = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionStateView == null) {
        break missingId;
      }

      id = R.id.storage_permission_description_view;
      AppCompatTextView storagePermissionDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (storagePermissionDescriptionView == null) {
        break missingId;
      }

      id = R.id.storage_permission_label_view;
      AppCompatTextView storagePermissionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (storagePermissionLabelView == null) {
        break missingId;
      }

      id = R.id.storage_permission_layout;
      ConstraintLayout storagePermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (storagePermissionLayout == null) {
        break missingId;
      }

      id = R.id.storage_permission_state_view;
      AppCompatTextView storagePermissionStateView = ViewBindings.findChildViewById(rootView, id);
      if (storagePermissionStateView == null) {
        break missingId;
      }

      // The title bar is looked up last, so a missing top_bar_layout is reported only when all
      // thirty other children were found.
      id = R.id.top_bar_layout;
      // Held as a plain View because the field type is the nested binding. The null check here
      // confirms only that the container view exists.
      View topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }
      // Built only after every earlier lookup succeeded, so a layout rejected for an earlier
      // missing id never creates it. The constructor receives this binding, not the view.
      TitleBarCommonBinding binding_topBarLayout = TitleBarCommonBinding.bind(topBarLayout);

      // The cast requires the root itself to be a ConstraintLayout, and any other root type throws
      // ClassCastException even when all children were found.
      return new ActPermissionCheckBinding((ConstraintLayout) rootView,
          appsPermissionDescriptionView, appsPermissionLabelView, appsPermissionLayout,
          appsPermissionStateView, bannerView, cameraPermissionDescriptionView,
          cameraPermissionLabelView, cameraPermissionLayout, cameraPermissionStateView,
          floatingWindowPermissionDescriptionView, floatingWindowPermissionLabelView,
          floatingWindowPermissionLayout, floatingWindowPermissionStateView,
          locationPermissionDescriptionView, locationPermissionLabelView, locationPermissionLayout,
          locationPermissionStateView, microphonePermissionDescriptionView,
          microphonePermissionLabelView, microphonePermissionLayout, microphonePermissionStateView,
          nestedScrollView, notificationPermissionDescriptionView, notificationPermissionLabelView,
          notificationPermissionLayout, notificationPermissionStateView,
          storagePermissionDescriptionView, storagePermissionLabelView, storagePermissionLayout,
          storagePermissionStateView, binding_topBarLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message shows the entry name, such as top_bar_layout, instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised at bind time, so callers never receive a binding with some fields left
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
