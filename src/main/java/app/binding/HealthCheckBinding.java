/*
 * Exposes six views of a health-check screen, a RecyclerView, two buttons, a text view, a progress
 * bar and a frame, over a ConstraintLayout root. inflate creates the tree and passes its root to
 * bind, which may also be called on an existing root. bind looks the six ids up in a fixed order
 * and builds the binding only when every lookup succeeds. The first failed lookup ends the search
 * and becomes the subject of a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/health_check.xml. */
public final class HealthCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind's assignment casts the found view to RecyclerView, so a view of another class under this
   * id raises ClassCastException.
   */
  @NonNull
  public final RecyclerView healthItemList;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView footerDisclaimer;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views.
   */
  private HealthCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView healthItemList, @NonNull MaterialButton closeButton,
      @NonNull TextView footerDisclaimer, @NonNull MaterialButton actionButton,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout bottomContainer) {
    this.rootView = rootView;
    this.healthItemList = healthItemList;
    this.closeButton = closeButton;
    this.footerDisclaimer = footerDisclaimer;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.bottomContainer = bottomContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the last argument the inflated root itself comes back, which is what bind
    // expects; a non-null parent lends only layout params.
    View root = inflater.inflate(R.layout.health_check, parent, false);
    if (attachToParent) {
      // parent must be non-null when the flag is true, or addView throws NullPointerException; the
      // root is attached before bind checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCheckBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id that failed is still readable after a break.
    int id;
    missingId: {
      // Example: if closeButton and progressBar are both missing, the search stops at closeButton,
      // the second lookup, and that is the id reported.
      id = R.id.healthItemList;
      // The search covers views below the root, not the root itself.
      RecyclerView healthItemList = ViewBindings.findChildViewById(rootView, id);
      if (healthItemList == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.footerDisclaimer;
      TextView footerDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (footerDisclaimer == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException.
      return new HealthCheckBinding((ConstraintLayout) rootView, healthItemList, closeButton,
          footerDisclaimer, actionButton, progressBar, bottomContainer);
    }
    // getResourceName converts the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
