/*
 * Wraps the upload_file layout so callers get typed references to its eight required child views.
 * Either inflate overload inflates the layout unattached and hands the new root to bind. bind
 * looks up each child id in field order and casts the root to ConstraintLayout only after every
 * child is found. A missing child ends binding with a NullPointerException naming the first absent
 * id, and a child of the wrong class fails with ClassCastException at its typed assignment.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/upload_file.xml. */
public final class UploadFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton uploadButton;

  /**
   * Held as a plain View, so any view class with this id binds here; the same holds for
   * selectedFileBorder, emptyImageBorder and emptyViews.
   */
  @NonNull
  public final View selectedFileViews;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View selectedFileBorder;

  @NonNull
  public final View emptyImageBorder;

  @NonNull
  public final View emptyViews;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView fileNameView;

  private UploadFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton uploadButton, @NonNull View selectedFileViews,
      @NonNull ImageView imageView, @NonNull View selectedFileBorder,
      @NonNull View emptyImageBorder, @NonNull View emptyViews, @NonNull ImageView emptyImageView,
      @NonNull TextView fileNameView) {
    this.rootView = rootView;
    this.uploadButton = uploadButton;
    this.selectedFileViews = selectedFileViews;
    this.imageView = imageView;
    this.selectedFileBorder = selectedFileBorder;
    this.emptyImageBorder = emptyImageBorder;
    this.emptyViews = emptyViews;
    this.emptyImageView = emptyImageView;
    this.fileNameView = fileNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent, so bind
    // always receives the inflated root; a given parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.upload_file, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadFileBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.uploadButton;
      // findChildViewById is generic, so this assignment casts to MaterialButton; a view of
      // another class with this id throws ClassCastException instead of breaking out.
      MaterialButton uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.selectedFileViews;
      View selectedFileViews = ViewBindings.findChildViewById(rootView, id);
      if (selectedFileViews == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.selectedFileBorder;
      View selectedFileBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedFileBorder == null) {
        break missingId;
      }

      id = R.id.emptyImageBorder;
      View emptyImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageBorder == null) {
        break missingId;
      }

      id = R.id.emptyViews;
      View emptyViews = ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      id = R.id.emptyImageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.fileNameView;
      TextView fileNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all eight
      // lookups succeed.
      return new UploadFileBinding((ConstraintLayout) rootView, uploadButton, selectedFileViews,
          imageView, selectedFileBorder, emptyImageBorder, emptyViews, emptyImageView,
          fileNameView);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
