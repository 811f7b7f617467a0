/*
 * Binds the home "teach" layout (R.layout.frag_home_teach) to seven typed child views plus its
 * ConstraintLayout root. inflate builds the layout and passes its root to bind. bind looks up each
 * child by ID in order, stops at the first null and throws NullPointerException naming that ID.
 * Only a fully resolved set of views reaches the private constructor.
 */
package com.sollaro.tools.mhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaro.tools.mhome.R;

public final class FragHomeTeachBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout after all child
   * lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final ImageView videoGuideIcon;

  @NonNull
  public final LinearLayoutCompat serviceBottomLayout;

  /**
   * Taken from R.id.lv_teach_qa. The view at that ID must be a RecyclerView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView qaList;

  @NonNull
  public final RelativeLayout serviceChatLayout;

  @NonNull
  public final TextView serviceTimeText;

  @NonNull
  public final TextView titleText;

  private FragHomeTeachBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView serviceIcon,
      @NonNull ImageView videoGuideIcon, @NonNull LinearLayoutCompat serviceBottomLayout,
      @NonNull RecyclerView qaList, @NonNull RelativeLayout serviceChatLayout,
      @NonNull TextView serviceTimeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.serviceIcon = serviceIcon;
    this.videoGuideIcon = videoGuideIcon;
    this.serviceBottomLayout = serviceBottomLayout;
    this.qaList = qaList;
    this.serviceChatLayout = serviceChatLayout;
    this.serviceTimeText = serviceTimeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeTeachBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so the returned view is the layout root, which bind
    // needs. Attaching is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_home_teach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeTeachBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it holds the ID of the lookup that
    // failed.
    int id;
    // Lookups run in the order below, and the first null ends the block. For example, if
    // iv_video_guide and tv_teach_title are both missing, only iv_video_guide is reported.
    missingId: {
      id = R.id.iv_teach_service;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_guide;
      ImageView videoGuideIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoGuideIcon == null) {
        break missingId;
      }

      id = R.id.ll_service_bottom;
      LinearLayoutCompat serviceBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceBottomLayout == null) {
        break missingId;
      }

      id = R.id.lv_teach_qa;
      RecyclerView qaList = ViewBindings.findChildViewById(rootView, id);
      if (qaList == null) {
        break missingId;
      }

      id = R.id.rl_service_chat;
      RelativeLayout serviceChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceChatLayout == null) {
        break missingId;
      }

      id = R.id.tv_teach_service_time;
      TextView serviceTimeText = ViewBindings.findChildViewById(rootView, id);
      if (serviceTimeText == null) {
        break missingId;
      }

      id = R.id.tv_teach_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven children were found.
      return new FragHomeTeachBinding((ConstraintLayout) rootView, serviceIcon, videoGuideIcon,
          serviceBottomLayout, qaList, serviceChatLayout, serviceTimeText, titleText);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
