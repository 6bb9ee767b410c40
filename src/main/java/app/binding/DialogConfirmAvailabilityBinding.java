/*
 * Holds the two buttons and the message text of dialog_confirm_availability. The short inflate
 * overload delegates to the long one with no parent, and both end in bind. bind is also the entry
 * point when the view tree already exists.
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

/** Binds the views of layout/dialog_confirm_availability.xml. */
public final class DialogConfirmAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * confirmButton and editButton must be MaterialButton instances in the layout. The assignment in
   * bind casts the found view and throws ClassCastException otherwise.
   */
  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton editButton;

  @NonNull
  public final TextView availabilityMessage;

  private DialogConfirmAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton editButton,
      @NonNull TextView availabilityMessage) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.editButton = editButton;
    this.availabilityMessage = availabilityMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind needs.
    // With true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_confirm_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmAvailabilityBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before it runs, so at a break id equals the first view not found.
    int id;
    missingId: {
      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      MaterialButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.availabilityMessage;
      TextView availabilityMessage = ViewBindings.findChildViewById(rootView, id);
      if (availabilityMessage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root cast fails with ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new DialogConfirmAvailabilityBinding((ConstraintLayout) rootView, confirmButton,
          editButton, availabilityMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
