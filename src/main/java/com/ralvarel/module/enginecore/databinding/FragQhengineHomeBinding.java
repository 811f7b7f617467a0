/*
 * Gives typed access to the engine home layout: a root LinearLayout with a list, a user image, a
 * search field and a name text view. The inflate overloads inflate frag_qhengine_home and then
 * call bind. bind also works on any root that is already inflated. Each of the four children must
 * be found by ID, or bind throws and no binding is created, so the public fields are never null.
 */
package com.ralvarel.module.enginecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvarel.module.enginecore.R;
import com.ruffian.library.widget.REditText;

public final class FragQhengineHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView engineAppList;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final REditText searchApp;

  @NonNull
  public final TextView tvMainName;

  private FragQhengineHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView engineAppList, @NonNull ImageView ivUser,
      @NonNull REditText searchApp, @NonNull TextView tvMainName) {
    this.rootView = rootView;
    this.engineAppList = engineAppList;
    this.ivUser = ivUser;
    this.searchApp = searchApp;
    this.tvMainName = tvMainName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQhengineHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQhengineHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; attaching happens on the next line only
    // when asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_qhengine_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQhengineHomeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so a failed lookup breaks out with that ID still
    // set; the order is engine_app_list, iv_user, search_app, tv_main_name, and only the first
    // missing view is reported.
    missingId: {
      id = R.id.engine_app_list;
      RecyclerView engineAppList = ViewBindings.findChildViewById(rootView, id);
      if (engineAppList == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.search_app;
      REditText searchApp = ViewBindings.findChildViewById(rootView, id);
      if (searchApp == null) {
        break missingId;
      }

      id = R.id.tv_main_name;
      TextView tvMainName = ViewBindings.findChildViewById(rootView, id);
      if (tvMainName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException.
      return new FragQhengineHomeBinding((LinearLayout) rootView, engineAppList, ivUser, searchApp,
          tvMainName);
    }
    // Only runs after a break; getResourceName turns the stored ID into a readable name such as
    // package:id/iv_user for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
