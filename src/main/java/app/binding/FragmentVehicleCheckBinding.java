/*
 * Wraps the fragment_vehicle_check layout: a root ConstraintLayout holding two MaterialButtons and
 * a ProgressBar. inflate inflates the layout and passes the root to bind, which checks the three
 * ids in order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException that names the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_vehicle_check.xml. */
public final class FragmentVehicleCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton noIssuesButton;

  @NonNull
  public final MaterialButton reportIssuesButton;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * Only bind calls this, after noIssuesButton, reportIssuesButton and progressIndicator have all
   * been found.
   */
  private FragmentVehicleCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton noIssuesButton, @NonNull MaterialButton reportIssuesButton,
      @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.noIssuesButton = noIssuesButton;
    this.reportIssuesButton = reportIssuesButton;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehicleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; addView below does, so the root returned here is the layout's
    // own. attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_vehicle_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleCheckBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id. For example, a missing
    // reportIssuesButton skips the progressIndicator lookup.
    missingId: {
      id = R.id.noIssuesButton;
      MaterialButton noIssuesButton = ViewBindings.findChildViewById(rootView, id);
      if (noIssuesButton == null) {
        break missingId;
      }

      id = R.id.reportIssuesButton;
      MaterialButton reportIssuesButton = ViewBindings.findChildViewById(rootView, id);
      if (reportIssuesButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if bind was given a root that is not a
      // ConstraintLayout.
      return new FragmentVehicleCheckBinding((ConstraintLayout) rootView, noIssuesButton,
          reportIssuesButton, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
