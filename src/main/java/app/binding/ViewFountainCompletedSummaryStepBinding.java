/*
 * Wraps the view_fountain_completed_summary_step layout, exposing a connector view and a header
 * text view. Both inflate overloads feed the unattached root to bind, which requires connector and
 * then header before casting the root to ConstraintLayout; a missing one raises
 * NullPointerException naming it.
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

/** Binds the views of layout/view_fountain_completed_summary_step.xml. */
public final class ViewFountainCompletedSummaryStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class for this id without breaking bind.
   */
  @NonNull
  public final View connector;

  @NonNull
  public final TextView header;

  private ViewFountainCompletedSummaryStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connector, @NonNull TextView header) {
    this.rootView = rootView;
    this.connector = connector;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFountainCompletedSummaryStepBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no container LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFountainCompletedSummaryStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fountain_completed_summary_step, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFountainCompletedSummaryStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new ViewFountainCompletedSummaryStepBinding((ConstraintLayout) rootView, connector,
          header);
    }
    // Reached only through a break, so id names connector or header, whichever was looked up last
    // and came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
