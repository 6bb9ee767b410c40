/*
 * Binds the view_document_upload_loading layout, a CircularProgressIndicator and a loading
 * TextView, under a ConstraintLayout root. inflate passes the new root to bind, which finds both
 * children by id and throws if either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.teltanix.driver.R;

/**
 * Both fields are final and set only by the private constructor, which is reached only from bind.
 */
public final class ViewDocumentUploadLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final TextView loadingText;

  private ViewDocumentUploadLoadingBinding(@NonNull ConstraintLayout root,
      @NonNull CircularProgressIndicator loadingIndicator, @NonNull TextView loadingText) {
    this.root = root;
    this.loadingIndicator = loadingIndicator;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewDocumentUploadLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout's own root, so bind searches the
    // right tree even when a parent is given.
    View root = inflater.inflate(R.layout.view_document_upload_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDocumentUploadLoadingBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // The indicator is resolved first, so if both views were absent the exception names
      // loadingIndicator.
      id = R.id.loadingIndicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new ViewDocumentUploadLoadingBinding((ConstraintLayout) rootView, loadingIndicator,
          loadingText);
    }
    // Reached only through a break, with id holding whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
