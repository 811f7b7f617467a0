/*
 * Inflates or binds the title_bar_common layout, whose root must be a CompatStatusBarFrameLayout,
 * and exposes that root plus three required children: a back ImageView and menu and title
 * TextViews. inflate creates the tree and passes its root to bind, which looks up each child by id
 * and either builds the holder or throws, naming the first missing id. The root is stored twice,
 * as rootView and titleBarLayout, so both fields refer to the same view.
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

public final class TitleBarCommonBinding implements ViewBinding {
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

  private TitleBarCommonBinding(@NonNull CompatStatusBarFrameLayout rootView,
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
  public static TitleBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_bar_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarCommonBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than a missing-id message; this same reference later fills both root fields.
    CompatStatusBarFrameLayout titleBarCommonLayout = (CompatStatusBarFrameLayout) rootView;
    ImageView backIcon;
    TextView menuText;
    TextView titleText;

    int id;
    // id is reassigned before each lookup so that, on break, it holds the id of the view not
    // found; lookups run back, menu, title, and only the first gap is reported, e.g. a layout
    // lacking both menu and title reports tv_activity_menu.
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

      return new TitleBarCommonBinding((CompatStatusBarFrameLayout) rootView,
          titleBarCommonLayout, backIcon, menuText, titleText);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
