/*
 * Binds the video guide layout (R.layout.frag_home_video_player) to eight typed child views and
 * its ConstraintLayout root. inflate creates the layout and passes its root to bind. bind resolves
 * each child by ID in a fixed order and throws NullPointerException naming the first ID it cannot
 * find. A successful bind yields an instance whose fields are all non-null and taken from the same
 * tree.
 */
package com.sollaro.tools.mhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sollaro.tools.mhome.R;

public final class FragHomeVideoPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view handed to bind, cast to ConstraintLayout only after every
   * child lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout found inside the tree under R.id.guide_main_container, not the
   * root itself. guideContainer is a third, distinct ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout guideMainContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView experimentText;

  @NonNull
  public final TextView jumpText;

  @NonNull
  public final TextView tipText;

  /**
   * Taken from R.id.video_guide. The view at that ID must be a VideoView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final VideoView guideVideo;

  @NonNull
  public final FrameLayout guideBottomLayout;

  @NonNull
  public final ConstraintLayout guideContainer;

  private FragHomeVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideMainContainer, @NonNull ImageView closeIcon,
      @NonNull TextView experimentText, @NonNull TextView jumpText, @NonNull TextView tipText,
      @NonNull VideoView guideVideo, @NonNull FrameLayout guideBottomLayout,
      @NonNull ConstraintLayout guideContainer) {
    this.rootView = rootView;
    this.guideMainContainer = guideMainContainer;
    this.closeIcon = closeIcon;
    this.experimentText = experimentText;
    this.jumpText = jumpText;
    this.tipText = tipText;
    this.guideVideo = guideVideo;
    this.guideBottomLayout = guideBottomLayout;
    this.guideContainer = guideContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root, not the parent. The parent only
    // provides layout params here.
    View root = inflater.inflate(R.layout.frag_home_video_player, parent, false);
    // If this is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeVideoPlayerBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the failing ID survives the break.
    int id;
    // Each step assigns id before looking it up, so a break leaves id pointing at the missing
    // view. Only the first miss in this order is reported; for example, if both iv_close and
    // video_guide are absent, the message names iv_close.
    missingId: {
      id = R.id.guide_main_container;
      ConstraintLayout guideMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideMainContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_guide_video_experiment;
      TextView experimentText = ViewBindings.findChildViewById(rootView, id);
      if (experimentText == null) {
        break missingId;
      }

      id = R.id.tv_guide_video_jump;
      TextView jumpText = ViewBindings.findChildViewById(rootView, id);
      if (jumpText == null) {
        break missingId;
      }

      id = R.id.tv_guide_video_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.video_guide;
      VideoView guideVideo = ViewBindings.findChildViewById(rootView, id);
      if (guideVideo == null) {
        break missingId;
      }

      id = R.id.video_guide_bottom;
      FrameLayout guideBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomLayout == null) {
        break missingId;
      }

      id = R.id.video_guide_container;
      ConstraintLayout guideContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideContainer == null) {
        break missingId;
      }

      // Runs only after all eight lookups return non-null views.
      return new FragHomeVideoPlayerBinding((ConstraintLayout) rootView, guideMainContainer,
          closeIcon, experimentText, jumpText, tipText, guideVideo, guideBottomLayout,
          guideContainer);
    }
    // The numeric ID becomes its package:type/entry name so the NullPointerException shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
