/*
 * Turns the view_document_upload layout into a binding over a ConstraintLayout root and eight
 * required children. These include a MaterialButton, two TextViews for errors and review state,
 * two ImageViews and two views typed only as View. inflate builds the tree and passes it to bind.
 * bind checks the children in declaration order and throws a NullPointerException naming the first
 * one it cannot find, so every public field is non-null once a binding exists.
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

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDocumentUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView approvedImage;

  /**
   * Typed as View, so the layout may use any container class under this ID.
   */
  @NonNull
  public final View buttonContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView documentName;

  @NonNull
  public final TextView errorsText;

  @NonNull
  public final TextView inReviewText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final MaterialButton uploadButton;

  private ViewDocumentUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView approvedImage, @NonNull View buttonContainer, @NonNull View divider,
      @NonNull TextView documentName, @NonNull TextView errorsText, @NonNull TextView inReviewText,
      @NonNull ImageView statusIcon, @NonNull MaterialButton uploadButton) {
    this.rootView = rootView;
    this.approvedImage = approvedImage;
    this.buttonContainer = buttonContainer;
    this.divider = divider;
    this.documentName = documentName;
    this.errorsText = errorsText;
    this.inReviewText = inReviewText;
    this.statusIcon = statusIcon;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the root itself; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.view_document_upload, parent, false);
    // Needs a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDocumentUploadBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.approvedImage;
      ImageView approvedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (approvedImage == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      // No cast is applied here, so only absence can fail this lookup.
      View buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.documentName;
      TextView documentName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      id = R.id.errorsText;
      TextView errorsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorsText == null) {
        break missingId;
      }

      id = R.id.inReviewText;
      TextView inReviewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inReviewText == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      // The view must be a MaterialButton or a subclass of it; a plain Button under this ID fails
      // the cast.
      MaterialButton uploadButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // Requires the layout's top-level view to be a ConstraintLayout.
      return new ViewDocumentUploadBinding((ConstraintLayout) rootView, approvedImage, buttonContainer, divider, documentName, errorsText, inReviewText, statusIcon, uploadButton);
    }
    // For example, if errorsText is absent, id holds R.id.errorsText and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
