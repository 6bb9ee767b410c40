/*
 * Binds the symptom-report layout: a ConstraintLayout root holding a border view, a
 * FragmentContainerView and two MaterialButtons. Only bind is offered, so the caller must supply a
 * view tree that is already inflated. bind resolves the four children by id in a fixed order and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class ReportSymptomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonBorder;

  /**
   * Only the container view is held here; fragments shown inside it are not reachable through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialButton noSymptomsButton;

  @NonNull
  public final MaterialButton reportSymptomsButton;

  private ReportSymptomsBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonBorder,
      @NonNull FragmentContainerView fragmentContainer, @NonNull MaterialButton noSymptomsButton,
      @NonNull MaterialButton reportSymptomsButton) {
    this.rootView = rootView;
    this.buttonBorder = buttonBorder;
    this.fragmentContainer = fragmentContainer;
    this.noSymptomsButton = noSymptomsButton;
    this.reportSymptomsButton = reportSymptomsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportSymptomsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.buttonBorder;
      // Bound as a plain View, so any view class carrying this id passes the check.
      View buttonBorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonBorder == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      // A view with this id of another type makes this assignment throw ClassCastException, not
      // the missing-view exception.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.noSymptomsButton;
      MaterialButton noSymptomsButton = ViewBindings.findChildViewById(rootView, id);
      if (noSymptomsButton == null) {
        break missingId;
      }

      id = R.id.reportSymptomsButton;
      MaterialButton reportSymptomsButton = ViewBindings.findChildViewById(rootView, id);
      if (reportSymptomsButton == null) {
        break missingId;
      }

      // All four children have been found by this point; the cast still requires a
      // ConstraintLayout root.
      return new ReportSymptomsBinding((ConstraintLayout) rootView, buttonBorder, fragmentContainer,
          noSymptomsButton, reportSymptomsButton);
    }
    // For example, if buttonBorder and fragmentContainer exist but noSymptomsButton does not, id
    // still holds R.id.noSymptomsButton and reportSymptomsButton is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
