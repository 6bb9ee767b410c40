/*
 * Holds typed references to the views of the view_image_upload_camera layout: two ConstraintLayout
 * Group helpers, emptyViewGroup and fileViewGroup, plus image, icon, file-name and border views
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds the
 * eight children by id and either returns a complete binding or throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * There is no single-argument inflate here, so callers always state a parent and whether to attach
 * to it.
 */
public final class ImageUploadCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyImageBorder;

  @NonNull
  public final ImageView emptyImageView;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so one call
   * can show or hide several views; which views those are is set in the layout.
   */
  @NonNull
  public final Group emptyViewGroup;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileNameView;

  @NonNull
  public final Group fileViewGroup;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View uploadedBorder;

  private ImageUploadCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyImageBorder, @NonNull ImageView emptyImageView,
      @NonNull Group emptyViewGroup, @NonNull ImageView fileIcon, @NonNull TextView fileNameView,
      @NonNull Group fileViewGroup, @NonNull ImageView imageView, @NonNull View uploadedBorder) {
    this.rootView = rootView;
    this.emptyImageBorder = emptyImageBorder;
    this.emptyImageView = emptyImageView;
    this.emptyViewGroup = emptyViewGroup;
    this.fileIcon = fileIcon;
    this.fileNameView = fileNameView;
    this.fileViewGroup = fileViewGroup;
    this.imageView = imageView;
    this.uploadedBorder = uploadedBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageUploadCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout parameters; attaching is done manually below, and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_image_upload_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageUploadCameraBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a failed lookup leaves the missing view's id in
    // place for the message built after the block.
    missingId: {
      id = R.id.emptyImageBorder;
      // A lookup typed as plain View can fail only on absence; the typed lookups below also throw
      // a ClassCastException if the layout uses another class at that id.
      View emptyImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageBorder == null) {
        break missingId;
      }

      id = R.id.emptyImageView;
      ImageView emptyImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyViewGroup;
      Group emptyViewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewGroup == null) {
        break missingId;
      }

      id = R.id.fileIcon;
      ImageView fileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.fileNameView;
      TextView fileNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }

      id = R.id.fileViewGroup;
      Group fileViewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (fileViewGroup == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.uploadedBorder;
      View uploadedBorder = ViewBindings.findChildViewById(rootView, id);
      if (uploadedBorder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight children were found, so a
      // different root type fails here.
      return new ImageUploadCameraBinding((ConstraintLayout) rootView, emptyImageBorder,
          emptyImageView, emptyViewGroup, fileIcon, fileNameView, fileViewGroup, imageView,
          uploadedBorder);
    }
    // Resolves the id to its resource name for the message; for example, a missing fileIcon yields
    // a name ending in id/fileIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
