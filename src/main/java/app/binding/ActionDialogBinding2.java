/*
 * Wraps a dialog layout whose root is a ConstraintLayout and exposes four of its child views as
 * typed final fields. The static bind method is the only way to get an instance: it looks up each
 * child by id in a fixed order and hands them all to the private constructor, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionDialogBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView bodyMessage;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView headerImage;

  private ActionDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView bodyMessage, @NonNull TextView cancelButton,
      @NonNull ImageView headerImage) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bodyMessage = bodyMessage;
    this.cancelButton = cancelButton;
    this.headerImage = headerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDialogBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path with id still set
    // to the view just tried; success leaves only through the return inside it.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bodyMessage;
      TextView bodyMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyMessage == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if a view tree with another
      // root type is passed in.
      return new ActionDialogBinding2((ConstraintLayout) rootView, actionButton, bodyMessage,
          cancelButton, headerImage);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message carries
    // a readable name such as the one for headerImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
