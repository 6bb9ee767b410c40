/*
 * Binds an already inflated issue-reporting layout holding a fragment container, a linear progress
 * indicator, two buttons and a border view. The class offers no inflate method, so the caller must
 * inflate the layout itself and pass the root to bind. bind resolves the five ids in order and
 * throws on the first absent one. The result holds only final view references.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

/**
 * getRoot returns the same ConstraintLayout passed to bind; the binding neither creates nor copies
 * the view tree.
 */
public final class ReportIssuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonBorder;

  /**
   * Held only as a reference; this class performs no fragment transactions on it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialButton noIssuesButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton reportIssuesButton;

  private ReportIssuesBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonBorder,
      @NonNull FragmentContainerView fragmentContainer, @NonNull MaterialButton noIssuesButton,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull MaterialButton reportIssuesButton) {
    this.rootView = rootView;
    this.buttonBorder = buttonBorder;
    this.fragmentContainer = fragmentContainer;
    this.noIssuesButton = noIssuesButton;
    this.progressIndicator = progressIndicator;
    this.reportIssuesButton = reportIssuesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is buttonBorder, fragmentContainer, noIssuesButton, progressIndicator,
   * reportIssuesButton. That order decides which id the error names when several are absent.
   */
  @NonNull
  public static ReportIssuesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonBorder;
      View buttonBorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonBorder == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.noIssuesButton;
      MaterialButton noIssuesButton = ViewBindings.findChildViewById(rootView, id);
      if (noIssuesButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.reportIssuesButton;
      MaterialButton reportIssuesButton = ViewBindings.findChildViewById(rootView, id);
      if (reportIssuesButton == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new ReportIssuesBinding((ConstraintLayout) rootView, buttonBorder, fragmentContainer,
          noIssuesButton, progressIndicator, reportIssuesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps every field of any returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
