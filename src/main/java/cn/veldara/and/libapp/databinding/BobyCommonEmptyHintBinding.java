/*
 * Binds the boby_common_empty_hint layout, a FrameLayout root holding two text views, an icon and
 * a LinearLayoutCompat, to typed fields. Both inflate overloads end in bind, which looks up each
 * child by ID in a fixed order. It builds the binding only when all four are found; otherwise it
 * throws with the name of the first missing ID.
 */
package cn.veldara.and.libapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.R;

public final class BobyCommonEmptyHintBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView commonEmptyAction;

  @NonNull
  public final TextView commonEmptyDesc;

  @NonNull
  public final ImageView commonEmptyIcon;

  @NonNull
  public final LinearLayoutCompat homeWorksEmpty;

  private BobyCommonEmptyHintBinding(@NonNull FrameLayout rootView,
      @NonNull TextView commonEmptyAction, @NonNull TextView commonEmptyDesc,
      @NonNull ImageView commonEmptyIcon, @NonNull LinearLayoutCompat homeWorksEmpty) {
    this.rootView = rootView;
    this.commonEmptyAction = commonEmptyAction;
    this.commonEmptyDesc = commonEmptyDesc;
    this.commonEmptyIcon = commonEmptyIcon;
    this.homeWorksEmpty = homeWorksEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BobyCommonEmptyHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's XML layout params have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BobyCommonEmptyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the parent's layout params still apply without adding
    // the view. It is added below only when asked, and a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.boby_common_empty_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BobyCommonEmptyHintBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path; reaching the return
    // means all four views exist.
    missingId: {
      id = R.id.common_empty_action;
      // findChildViewById searches below the root, not the root itself, so these views may be
      // nested at any depth.
      TextView commonEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyAction == null) {
        break missingId;
      }

      id = R.id.common_empty_desc;
      TextView commonEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyDesc == null) {
        break missingId;
      }

      id = R.id.common_empty_icon;
      ImageView commonEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonEmptyIcon == null) {
        break missingId;
      }

      id = R.id.home_works_empty;
      LinearLayoutCompat homeWorksEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeWorksEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new BobyCommonEmptyHintBinding((FrameLayout) rootView, commonEmptyAction,
          commonEmptyDesc, commonEmptyIcon, homeWorksEmpty);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
