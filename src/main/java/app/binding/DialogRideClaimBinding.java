/*
 * Wraps the ride claim dialog layout: its ConstraintLayout root plus four required children, which
 * are a button, an image and two text views. Both inflate overloads end in bind. bind looks each
 * child up by id in declaration order and builds the binding only if all four are found; otherwise
 * it throws NullPointerException naming the first absent id.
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

/** Binds the views of layout/dialog_ride_claim.xml. */
public final class DialogRideClaimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView bodyMessage;

  @NonNull
  public final TextView showDetailsButton;

  private DialogRideClaimBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageView headerImage,
      @NonNull TextView bodyMessage, @NonNull TextView showDetailsButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.headerImage = headerImage;
    this.bodyMessage = bodyMessage;
    this.showDetailsButton = showDetailsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRideClaimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRideClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attaching to the check below, and parent, when non-null, only
    // supplies layout params. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.dialog_ride_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRideClaimBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break carries the absent view's id out. For
    // example, if actionButton exists but headerImage does not, the message names headerImage.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.bodyMessage;
      TextView bodyMessage = ViewBindings.findChildViewById(rootView, id);
      if (bodyMessage == null) {
        break missingId;
      }

      id = R.id.showDetailsButton;
      TextView showDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsButton == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, or it throws ClassCastException; it runs
      // only after all four children were found.
      return new DialogRideClaimBinding((ConstraintLayout) rootView, actionButton, headerImage,
          bodyMessage, showDetailsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
