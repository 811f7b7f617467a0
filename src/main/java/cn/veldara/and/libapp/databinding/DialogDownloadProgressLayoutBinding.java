/*
 * Creates and holds the views of R.layout.dialog_download_progress_layout: a LinearLayout root
 * with three TextViews and one ProgressBar inside it. inflate builds the tree and hands it to
 * bind. bind resolves the four ids in a set order and constructs the binding only when each one is
 * found, so callers can use the fields without null checks.
 */
package cn.veldara.and.libapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.veldara.and.libapp.R;

/**
 * A view binding class for the layout `@layout/dialog_download_progress_layout.xml`.
 *
 * There are two static constructors provided here, one to inflate a new view hierarchy and one
 * to bind to an existing view.
 */
public final class DialogDownloadProgressLayoutBinding implements ViewBinding {
  /**
   * The root element of this layout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dialogDownloadCancel;

  @NonNull
  public final TextView dialogDownloadContent;

  @NonNull
  public final TextView dialogDownloadTitle;

  /**
   * bind requires the view under progress_download to be a ProgressBar; otherwise the assignment
   * there throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressDownload;

  /**
   * Reachable only from bind, after all four lookups succeeded.
   */
  private DialogDownloadProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogDownloadCancel, @NonNull TextView dialogDownloadContent,
      @NonNull TextView dialogDownloadTitle, @NonNull ProgressBar progressDownload) {
    this.root = rootView;
    this.dialogDownloadCancel = dialogDownloadCancel;
    this.dialogDownloadContent = dialogDownloadContent;
    this.dialogDownloadTitle = dialogDownloadTitle;
    this.progressDownload = progressDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDownloadProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the root has no parent and keeps no layout params from its XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // without attaching it. The returned view is therefore the layout root, not parent.
    View root = inflater.inflate(R.layout.dialog_download_progress_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadProgressLayoutBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id, which is reported below.
    int id;
    // The first failure wins. If dialog_download_cancel is found but dialog_download_content is
    // not, id is left at R.id.dialog_download_content and the two later ids are not searched.
    missingId: {
      id = R.id.dialog_download_cancel;
      TextView dialogDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadCancel == null) {
        break missingId;
      }

      id = R.id.dialog_download_content;
      TextView dialogDownloadContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadContent == null) {
        break missingId;
      }

      id = R.id.dialog_download_title;
      TextView dialogDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogDownloadTitle == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other class throws ClassCastException.
      return new DialogDownloadProgressLayoutBinding((LinearLayout) rootView, dialogDownloadCancel,
          dialogDownloadContent, dialogDownloadTitle, progressDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
