/*
 * Wraps the view_fountain_summary_step layout: step number, connector, header and body. inflate
 * hands the unattached root to bind, which finds the four children in that order, fails fast with
 * a NullPointerException naming the first absent id, and casts the root to ConstraintLayout once
 * all are found.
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

import com.teltanix.driver.R;

/** Binds the views of layout/view_fountain_summary_step.xml. */
public final class ViewFountainSummaryStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stepNumber;

  /**
   * The only field held as a plain View; the other three must be TextViews or bind throws
   * ClassCastException at the typed assignment.
   */
  @NonNull
  public final View connector;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView body;

  private ViewFountainSummaryStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stepNumber, @NonNull View connector, @NonNull TextView header,
      @NonNull TextView body) {
    this.rootView = rootView;
    this.stepNumber = stepNumber;
    this.connector = connector;
    this.header = header;
    this.body = body;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFountainSummaryStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFountainSummaryStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout's own root, which bind expects; a given
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.view_fountain_summary_step, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFountainSummaryStepBinding bind(@NonNull View rootView) {
    // Tracks the current lookup; for instance if stepNumber and connector are found but header is
    // not, the break leaves it at R.id.header and body is never checked.
    int id;
    missingId: {
      id = R.id.stepNumber;
      TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      id = R.id.connector;
      View connector = ViewBindings.findChildViewById(rootView, id);
      if (connector == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, only after all four
      // children exist.
      return new ViewFountainSummaryStepBinding((ConstraintLayout) rootView, stepNumber, connector,
          header, body);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
