/*
 * Binds the view_document_support layout, a LinearLayout root holding two TextViews and an
 * ImageView, to typed final fields. Either inflate overload ends in bind. bind looks up the three
 * children in order and throws, naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class DocumentSupportBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind requires the layout's root to be one or the cast fails.
   */
  private final LinearLayout rootView;

  public final TextView documentSupportBody;

  public final ImageView mailIcon;

  public final TextView sentHeader;

  private DocumentSupportBinding(LinearLayout rootView, TextView documentSupportBody,
      ImageView mailIcon, TextView sentHeader) {
    this.rootView = rootView;
    this.documentSupportBody = documentSupportBody;
    this.mailIcon = mailIcon;
    this.sentHeader = sentHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_document_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSupportBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup; if mailIcon is missing, the block breaks with id still set to
    // mailIcon's ID.
    int id;
    missingId: {
      id = R.id.documentSupportBody;
      TextView documentSupportBody = ViewBindings.findChildViewById(rootView, id);
      if (documentSupportBody == null) {
        break missingId;
      }

      id = R.id.mailIcon;
      ImageView mailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.sentHeader;
      TextView sentHeader = ViewBindings.findChildViewById(rootView, id);
      if (sentHeader == null) {
        break missingId;
      }

      return new DocumentSupportBinding((LinearLayout) rootView, documentSupportBody, mailIcon,
          sentHeader);
    }
    // The message carries the full resource name, e.g. one ending in id/sentHeader when that is
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
