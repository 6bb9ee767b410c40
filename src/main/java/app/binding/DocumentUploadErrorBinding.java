/*
 * Holds the views of the document upload error panel: an arrow image, a main error message view, a
 * list of further errors, a spacer, a "see more" text and a constraint Group. inflate creates the
 * layout and passes its root to bind, which resolves each child by id in a fixed order and builds
 * the binding only if every one is found. The first lookup that returns null stops the search and
 * becomes a NullPointerException naming that id.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import com.teltanix.driver.signUp.documents.documentUpload.adapter.ErrorMessageView;

public final class DocumentUploadErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Refers to the same object as rootView, not to a child view.
   */
  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final RecyclerView hiddenErrors;

  @NonNull
  public final View listSpacer;

  @NonNull
  public final ErrorMessageView mainError;

  @NonNull
  public final TextView seeMoreText;

  @NonNull
  public final Group seeMoreGroup;

  private DocumentUploadErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull ConstraintLayout errorContainer,
      @NonNull RecyclerView hiddenErrors, @NonNull View listSpacer,
      @NonNull ErrorMessageView mainError, @NonNull TextView seeMoreText,
      @NonNull Group seeMoreGroup) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.errorContainer = errorContainer;
    this.hiddenErrors = hiddenErrors;
    this.listSpacer = listSpacer;
    this.mainError = mainError;
    this.seeMoreText = seeMoreText;
    this.seeMoreGroup = seeMoreGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentUploadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params even though it is not attached here; when attachToParent is
    // true the view is added explicitly, so parent must not be null then.
    View root = inflater.inflate(R.layout.view_document_upload_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentUploadErrorBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The container is the root itself, so it comes from a cast instead of a lookup and cannot
      // fail the null check; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout errorContainer = (ConstraintLayout) rootView;

      id = R.id.hiddenErrors;
      RecyclerView hiddenErrors = ViewBindings.findChildViewById(rootView, id);
      if (hiddenErrors == null) {
        break missingId;
      }

      id = R.id.listSpacer;
      View listSpacer = ViewBindings.findChildViewById(rootView, id);
      if (listSpacer == null) {
        break missingId;
      }

      id = R.id.mainError;
      ErrorMessageView mainError = ViewBindings.findChildViewById(rootView, id);
      if (mainError == null) {
        break missingId;
      }

      id = R.id.seeMoreText;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      // The field is named seeMoreGroup but is found under the seeMoreViews id.
      id = R.id.seeMoreViews;
      Group seeMoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreGroup == null) {
        break missingId;
      }

      return new DocumentUploadErrorBinding((ConstraintLayout) rootView, arrowImage, errorContainer,
          hiddenErrors, listSpacer, mainError, seeMoreText, seeMoreGroup);
    }
    // id still holds the last id tried, so the message names the first absent view; for example,
    // with arrowImage present and hiddenErrors absent, it names hiddenErrors.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
