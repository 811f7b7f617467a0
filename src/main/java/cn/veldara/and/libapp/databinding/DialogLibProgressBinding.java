package cn.veldara.and.libapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A view binding class for the layout `@layout/dialog_lib_progress.xml`.
 *
 * There are two static constructors provided here, one to inflate a new view hierarchy and one
 * to bind to an existing view.
 */
public final class DialogLibProgressBinding implements ViewBinding {
  /**
   * The root element of this layout.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Both views are non-null, because bind throws before the private constructor can run with a
   * missing one.
   */
  @NonNull
  public final LottieAnimationView cpLoading;

  @NonNull
  public final TextView cpLoadingMsg;

  private DialogLibProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView cpLoading, @NonNull TextView cpLoadingMsg) {
    this.root = rootView;
    this.cpLoading = cpLoading;
    this.cpLoadingMsg = cpLoadingMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLibProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLibProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_lib_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibProgressBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    // If both ids are absent, only cp_loading is reported, since it is looked up first.
    missingId: {
      id = R.id.cp_loading;
      LottieAnimationView cpLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpLoading == null) {
        break missingId;
      }

      id = R.id.cp_loading_msg;
      TextView cpLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (cpLoadingMsg == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups.
      return new DialogLibProgressBinding((RelativeLayout) rootView, cpLoading, cpLoadingMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
