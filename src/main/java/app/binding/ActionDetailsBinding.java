/*
 * Gives typed access to the views of the dialog_claim layout, so callers need no lookups of their
 * own. Both inflate overloads build that layout and pass its root to bind. bind resolves five
 * required children by id and fails on the first one that is absent. Only when all five are found
 * does it build the instance, whose getRoot returns the ConstraintLayout it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;

public final class ActionDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView bodyMessage;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView otherDetails;

  @NonNull
  public final TextView showDetailsButton;

  private ActionDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextView bodyMessage, @NonNull ImageView headerImage,
      @NonNull TextView otherDetails, @NonNull TextView showDetailsButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bodyMessage = bodyMessage;
    this.headerImage = headerImage;
    this.otherDetails = otherDetails;
    this.showDetailsButton = showDetailsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters for the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout parameters from it.
    // The false flag stops it attaching, so the inflater returns the new root rather than the
    // parent. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      // The lookup is generic, so the cast to Button happens on assignment. A view of another
      // class under this id throws ClassCastException instead of taking the break.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bodyMessage;
      TextView bodyMessage = ViewBindings.findChildViewById(rootView, id);
      if (bodyMessage == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.otherDetails;
      TextView otherDetails = ViewBindings.findChildViewById(rootView, id);
      if (otherDetails == null) {
        break missingId;
      }

      id = R.id.showDetailsButton;
      TextView showDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsButton == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root, and it runs only after all five lookups
      // succeed. Any other root type throws ClassCastException here.
      return new ActionDetailsBinding((ConstraintLayout) rootView, actionButton, bodyMessage,
          headerImage, otherDetails, showDetailsButton);
    }
    // id still holds the lookup that returned null. For example, a missing bodyMessage gives a
    // resource name of the form package:id/bodyMessage, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
