/*
 * Binds the body_discount_marquee_view layout, whose root is itself the TextView, so rootView and
 * tvDiscountMsg point to the same view. inflate creates the view and passes it to bind, which only
 * casts it and needs no child lookup.
 */
package cn.veldara.and.libapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.veldara.and.libapp.R;

public final class BodyDiscountMarqueeViewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvDiscountMsg;

  private BodyDiscountMarqueeViewBinding(@NonNull TextView rootView,
      @NonNull TextView tvDiscountMsg) {
    this.rootView = rootView;
    this.tvDiscountMsg = tvDiscountMsg;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyDiscountMarqueeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyDiscountMarqueeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; it is added below when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.body_discount_marquee_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyDiscountMarqueeViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would yield a binding with
    // null fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so this is the same object as rootView; a non-TextView root
    // throws ClassCastException.
    TextView tvDiscountMsg = (TextView) rootView;

    return new BodyDiscountMarqueeViewBinding((TextView) rootView, tvDiscountMsg);
  }
}
