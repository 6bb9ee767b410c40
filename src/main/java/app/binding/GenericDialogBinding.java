/*
 * Exposes the five views of a dialog layout, two buttons, two text views and an image, as typed
 * non-null fields over a ConstraintLayout root. Both inflate overloads build the view tree and
 * hand the root to bind, which can also be called on a root that already exists. bind checks each
 * id in a fixed order and constructs the binding only when all five are present, throwing for the
 * first one that is not.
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

/** Binds the views of layout/dialog_generic.xml. */
public final class GenericDialogBinding implements ViewBinding {
  /**
   * Set from the view handed to bind, cast to ConstraintLayout there; getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView headerImage;

  /**
   * Each argument comes from a lookup in bind that returned non-null, so callers can use every
   * field without null checks.
   */
  private GenericDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton secondaryButton, @NonNull MaterialButton actionButton,
      @NonNull TextView header, @NonNull TextView body, @NonNull ImageView headerImage) {
    this.rootView = rootView;
    this.secondaryButton = secondaryButton;
    this.actionButton = actionButton;
    this.header = header;
    this.body = body;
    this.headerImage = headerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False as the third argument keeps the inflated root as the return value that bind needs;
    // parent, when not null, only supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the code after the block can name the one that
    // failed.
    int id;
    missingId: {
      // The first lookup sets the reported id when several views are missing, for example
      // secondaryButton wins over body.
      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout causes
      // ClassCastException only once all five children were found.
      return new GenericDialogBinding((ConstraintLayout) rootView, secondaryButton, actionButton,
          header, body, headerImage);
    }
    // The resource name, rather than the raw integer, ends up in the message of the
    // NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
