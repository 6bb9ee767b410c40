/*
 * Provides typed access to the document-steps layout: a progress bar, a next button and a
 * RecyclerView for the steps, under a ConstraintLayout root. Callers either inflate the layout,
 * which then runs bind, or call bind on an existing tree. bind checks the three children in order
 * and throws if any is absent. getRoot returns the root so it can be placed in the view hierarchy.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_document_steps.xml. */
public final class FragmentDocumentStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final RecyclerView stepsRecyclerView;

  private FragmentDocumentStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressIndicator, @NonNull MaterialButton nextButton,
      @NonNull RecyclerView stepsRecyclerView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.nextButton = nextButton;
    this.stepsRecyclerView = stepsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_document_steps, parent, false);
    if (attachToParent) {
      // Adding after inflation, rather than asking the inflater to attach, means the root passed
      // to bind is always the inflated layout itself and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentStepsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.stepsRecyclerView;
      RecyclerView stepsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stepsRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a different root type
      // fails here with ClassCastException.
      return new FragmentDocumentStepsBinding((ConstraintLayout) rootView, progressIndicator,
          nextButton, stepsRecyclerView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
