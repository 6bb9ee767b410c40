/*
 * Binds nine child views of the image upload layout to its ConstraintLayout root. These are two
 * plain View borders, three ImageViews, a file name TextView, a MaterialButton and two
 * ConstraintLayout Groups. bind checks the ids in a fixed order, throws on the first one missing,
 * and otherwise builds the object from the found views. inflate inflates the layout, attaches it
 * if asked, then binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** A view binding class for the views in layout/view_image_upload_arrow.xml. */
public final class ImageUploadArrowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view type carries this id is accepted and no narrowing cast
   * is needed.
   */
  @NonNull public final View emptyImageBorder;

  @NonNull public final ImageView emptyImageView;

  /**
   * A ConstraintLayout Group; its visibility applies to the views it references, and it is found
   * by the same child search as the other views.
   */
  @NonNull public final Group emptyViewGroup;

  @NonNull public final ImageView fileIcon;

  @NonNull public final TextView fileNameView;

  /**
   * A second Group, looked up and required just like emptyViewGroup.
   */
  @NonNull public final Group fileViewGroup;

  @NonNull public final ImageView imageView;

  @NonNull public final MaterialButton uploadButton;

  /**
   * A plain View like emptyImageBorder; it is the last id checked, so it is reported only when all
   * eight earlier lookups succeeded.
   */
  @NonNull public final View uploadedBorder;

  private ImageUploadArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyImageBorder, @NonNull ImageView emptyImageView,
      @NonNull Group emptyViewGroup, @NonNull ImageView fileIcon,
      @NonNull TextView fileNameView, @NonNull Group fileViewGroup,
      @NonNull ImageView imageView, @NonNull MaterialButton uploadButton,
      @NonNull View uploadedBorder) {
    this.rootView = rootView;
    this.emptyImageBorder = emptyImageBorder;
    this.emptyImageView = emptyImageView;
    this.emptyViewGroup = emptyViewGroup;
    this.fileIcon = fileIcon;
    this.fileNameView = fileNameView;
    this.fileViewGroup = fileViewGroup;
    this.imageView = imageView;
    this.uploadButton = uploadButton;
    this.uploadedBorder = uploadedBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageUploadArrowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyImageBorder;
      // Assigned straight to View with no cast, so only absence can make this step fail.
      View emptyImageBorder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyImageBorder == null) {
        break missingId;
      }

      id = R.id.emptyImageView;
      // From here on each result is narrowed by a cast, which throws ClassCastException if the
      // view under the id has another type.
      ImageView emptyImageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyViewGroup;
      Group emptyViewGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyViewGroup == null) {
        break missingId;
      }

      id = R.id.fileIcon;
      ImageView fileIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.fileNameView;
      TextView fileNameView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }

      id = R.id.fileViewGroup;
      Group fileViewGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fileViewGroup == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      // Must be a MaterialButton or a subclass for the cast to succeed.
      MaterialButton uploadButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.uploadedBorder;
      View uploadedBorder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (uploadedBorder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine checks pass, so a root of another
      // type fails here rather than with the missing-view message.
      return new ImageUploadArrowBinding((ConstraintLayout) rootView, emptyImageBorder,
          emptyImageView, emptyViewGroup, fileIcon, fileNameView, fileViewGroup, imageView,
          uploadButton, uploadedBorder);
    }
    // Reached only through a break; id holds the first missing id, for example R.id.fileIcon when
    // the first three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ImageUploadArrowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is added through addView only when attachToParent is true, and bind runs in both
    // cases.
    View root = inflater.inflate(R.layout.view_image_upload_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
