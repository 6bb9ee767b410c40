/*
 * Binds a completion layout whose ConstraintLayout root holds two buttons, exposed as non-null
 * fields. inflate builds the tree and hands its root to bind. bind looks up both buttons in order
 * and either constructs the binding or throws for whichever id was missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/health_check_completed.xml. */
public final class HealthCheckCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * Reached only after both lookups in bind returned non-null, so neither field is null.
   */
  private HealthCheckCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeButton, @NonNull MaterialButton doneButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthCheckCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCheckCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_check_completed, parent, false);
    // Attaching happens before bind, so a root missing a button is already in parent when bind
    // throws; a null parent with a true flag throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCheckCompletedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both buttons are missing, closeButton is reported because it is looked up first.
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // Casting the root comes after both lookups, so a non-ConstraintLayout root fails with
      // ClassCastException, not with the missing-view message.
      return new HealthCheckCompletedBinding((ConstraintLayout) rootView, closeButton, doneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
