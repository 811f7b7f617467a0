package cn.veldara.and.libapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A view binding class for the layout `@layout/dialog_cp_loading.xml`.
 *
 * There are two static constructors provided here, one to inflate a new view hierarchy and one
 * to bind to an existing view.
 */
public final class DialogCpLoadingBinding implements ViewBinding {
  /**
   * The root element of this layout.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Always non-null, because bind throws rather than construct without it.
   */
  @NonNull
  public final LottieAnimationView cpLoading;

  private DialogCpLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView cpLoading) {
    this.root = rootView;
    this.cpLoading = cpLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCpLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so attachment stays explicit. The parent only supplies layout params and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_cp_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpLoadingBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cp_loading;
      LottieAnimationView cpLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpLoading == null) {
        break missingId;
      }

      // Reached only after the lookup succeeded. A root of another type throws ClassCastException
      // here.
      return new DialogCpLoadingBinding((RelativeLayout) rootView, cpLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
