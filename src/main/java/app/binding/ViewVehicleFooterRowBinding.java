/*
 * Binds the view_vehicle_footer_row layout, a MaterialButton and a description TextView, under a
 * ConstraintLayout root. inflate passes the new root to bind, which finds both children by id and
 * throws a NullPointerException naming the first one missing.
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

public final class ViewVehicleFooterRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A MaterialButton here, while ViewHomeCheckInResumeCardItemBinding uses the same actionButton
   * id for a TextView. Each layout's own view type decides which cast succeeds.
   */
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView description;

  private ViewVehicleFooterRowBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton actionButton, @NonNull TextView description) {
    this.root = root;
    this.actionButton = actionButton;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewVehicleFooterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the row root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.view_vehicle_footer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVehicleFooterRowBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Checked before description, so if both are missing the error names actionButton.
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new ViewVehicleFooterRowBinding((ConstraintLayout) rootView, actionButton, description);
    }
    // Turns the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
