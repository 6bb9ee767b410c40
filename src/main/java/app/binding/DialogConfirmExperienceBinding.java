/*
 * Binds dialog_confirm_experience: two MaterialButtons and a TextView under a ConstraintLayout
 * root. Creation flows one way, from inflate to bind to the private constructor. The constructor
 * is reached only after every lookup returned a view, so each public field is non-null and never
 * reassigned.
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

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/dialog_confirm_experience.xml. */
public final class DialogConfirmExperienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addMoreButton;

  @NonNull
  public final MaterialButton noMoreExperienceButton;

  /**
   * Uses the same R.id.availabilityMessage constant as the availability dialog's message. An id
   * need not be unique across layouts, only within the tree being searched.
   */
  @NonNull
  public final TextView availabilityMessage;

  private DialogConfirmExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addMoreButton, @NonNull MaterialButton noMoreExperienceButton,
      @NonNull TextView availabilityMessage) {
    this.rootView = rootView;
    this.addMoreButton = addMoreButton;
    this.noMoreExperienceButton = noMoreExperienceButton;
    this.availabilityMessage = availabilityMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams of the parent's type from the root's
    // layout_* attributes, even though the view is not attached here.
    View root = inflater.inflate(R.layout.dialog_confirm_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmExperienceBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces nested ifs: any break skips the return and falls through to the
    // throw below.
    missingId: {
      id = R.id.addMoreButton;
      MaterialButton addMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (addMoreButton == null) {
        break missingId;
      }

      id = R.id.noMoreExperienceButton;
      MaterialButton noMoreExperienceButton = ViewBindings.findChildViewById(rootView, id);
      if (noMoreExperienceButton == null) {
        break missingId;
      }

      id = R.id.availabilityMessage;
      TextView availabilityMessage = ViewBindings.findChildViewById(rootView, id);
      if (availabilityMessage == null) {
        break missingId;
      }

      return new DialogConfirmExperienceBinding((ConstraintLayout) rootView, addMoreButton,
          noMoreExperienceButton, availabilityMessage);
    }
    // With noMoreExperienceButton absent, id holds R.id.noMoreExperienceButton here, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
