/*
 * Gives typed access to one availability row from view_sign_up_availability_item: a TextView and a
 * MaterialCheckBox on a ConstraintLayout root, which also serves as the container field. inflate
 * builds the row detached and optionally attaches it. bind looks up the two children and throws,
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignUpAvailabilityItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availability;

  @NonNull
  public final MaterialCheckBox availabilityCheckBox;

  /**
   * The same object as the root view; it is taken from the root, not looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  private SignUpAvailabilityItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availability, @NonNull MaterialCheckBox availabilityCheckBox,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.availability = availability;
    this.availabilityCheckBox = availabilityCheckBox;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpAvailabilityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's own root, which bind casts; when attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_sign_up_availability_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpAvailabilityItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the exception below.
    int id;
    // If availability is missing, the first check breaks with its id and the checkbox is never
    // looked up.
    missingId: {
      TextView availability = (TextView) ViewBindings.findChildViewById(rootView, R.id.availability);
      if (availability == null) {
        id = R.id.availability;
        break missingId;
      }

      MaterialCheckBox availabilityCheckBox =
          (MaterialCheckBox) ViewBindings.findChildViewById(rootView, R.id.availabilityCheckBox);
      if (availabilityCheckBox == null) {
        id = R.id.availabilityCheckBox;
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      return new SignUpAvailabilityItemBinding((ConstraintLayout) rootView, availability,
          availabilityCheckBox, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
