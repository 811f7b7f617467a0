/*
 * Gives typed access to the app-import screen layout: a root LinearLayoutCompat and four child
 * views, namely an app bar, a list, a pull-to-refresh container and a search field. Both inflate
 * overloads build the view tree and then call bind, and bind can also be called on a root that
 * already exists. bind finds every child by ID before it creates the object, so a returned binding
 * never holds a null view. A layout that lacks any of these views fails inside bind rather than
 * when a field is used later.
 */
package com.ralvarel.module.enginecore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ralvarel.module.enginecore.R;
import com.ruffian.library.widget.REditText;

public final class ActImportAppsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final SwipeRefreshLayout appRefresh;

  @NonNull
  public final REditText searchApp;

  /**
   * Private so that the only way to get an instance is through bind, after every view has been
   * found.
   */
  private ActImportAppsBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView appList, @NonNull SwipeRefreshLayout appRefresh,
      @NonNull REditText searchApp) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appList = appList;
    this.appRefresh = appRefresh;
    this.searchApp = searchApp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActImportAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied to the inflated root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActImportAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it never attaches the view itself; when attachToParent is
    // true the view is added here instead, which needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_import_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActImportAppsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a null result breaks out of this block
    // with id naming the first missing view; the checks run in the order app_bar, app_list,
    // app_refresh, search_app.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_list;
      RecyclerView appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.app_refresh;
      SwipeRefreshLayout appRefresh = ViewBindings.findChildViewById(rootView, id);
      if (appRefresh == null) {
        break missingId;
      }

      id = R.id.search_app;
      REditText searchApp = ViewBindings.findChildViewById(rootView, id);
      if (searchApp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActImportAppsBinding((LinearLayoutCompat) rootView, appBar, appList, appRefresh,
          searchApp);
    }
    // Reached only through a break; the numeric ID becomes a resource name of the form
    // package:id/app_refresh so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
