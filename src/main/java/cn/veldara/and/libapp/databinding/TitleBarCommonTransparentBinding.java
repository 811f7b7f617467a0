/*
 * Provides typed fields for the title_bar_common_transparent layout: the
 * CompatStatusBarFrameLayout root, exposed as both rootView and titleBarLayout, and the back icon,
 * menu text and title text found by id beneath it. Every binding is built by bind, called either
 * directly on an existing view or through inflate. bind succeeds only when all three children
 * exist and otherwise throws NullPointerException carrying the missing resource name.
 */
package cn.veldara.and.libapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.R;
import cn.veldara.and.libapp.common.view.CompatStatusBarFrameLayout;

public final class TitleBarCommonTransparentBinding implements ViewBinding {
  @NonNull
  public final CompatStatusBarFrameLayout rootView;

  @NonNull
  public final CompatStatusBarFrameLayout titleBarLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final TextView titleText;

  private TitleBarCommonTransparentBinding(@NonNull CompatStatusBarFrameLayout rootView,
      @NonNull CompatStatusBarFrameLayout titleBarCommonLayout, @NonNull ImageView tvActivityBack,
      @NonNull TextView tvActivityMenu, @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.titleBarLayout = titleBarCommonLayout;
    this.backIcon = tvActivityBack;
    this.menuText = tvActivityMenu;
    this.titleText = tvActivityTitle;
  }

  @Override
  @NonNull
  public CompatStatusBarFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarCommonTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarCommonTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so that bind receives the layout root;
    // attachToParent true with no parent fails at addView.
    View root = inflater.inflate(R.layout.title_bar_common_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarCommonTransparentBinding bind(@NonNull View rootView) {
    CompatStatusBarFrameLayout titleBarCommonLayout = (CompatStatusBarFrameLayout) rootView;
    ImageView backIcon;
    TextView menuText;
    TextView titleText;

    int id;
    // Execution leaves this labeled block only through break, so the return inside it is the sole
    // success exit; at the break, id names the lookup that returned null.
    missingId: {
      id = R.id.tv_activity_back;
      backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tv_activity_menu;
      menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TitleBarCommonTransparentBinding((CompatStatusBarFrameLayout) rootView,
          titleBarCommonLayout, backIcon, menuText, titleText);
    }
    // Resolving the id to its resource name, for instance the entry for tv_activity_title when
    // only the title is missing, lets the message identify the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
