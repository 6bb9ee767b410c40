/*
 * Wraps the fragment_sign_up_training_overview layout: a root ConstraintLayout holding a
 * NestedScrollView, a ProgressBar, two TextViews, a RecyclerView, a MaterialButton and a
 * ShimmerFrameLayout. inflate inflates the layout and passes its root to bind, which resolves the
 * seven ids in a fixed order. If all are found, bind builds the binding. Otherwise it throws a
 * NullPointerException naming the first id that was not found, so no field of a binding is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_sign_up_training_overview.xml. */
public final class FragmentSignUpTrainingOverviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView learnMoreLabel;

  @NonNull
  public final TextView body;

  @NonNull
  public final RecyclerView stepList;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Declared with its concrete ShimmerFrameLayout type, so its own methods can be called without a
   * cast.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private FragmentSignUpTrainingOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView scrollContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView learnMoreLabel, @NonNull TextView body, @NonNull RecyclerView stepList,
      @NonNull MaterialButton nextButton, @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
    this.progressBar = progressBar;
    this.learnMoreLabel = learnMoreLabel;
    this.body = body;
    this.stepList = stepList;
    this.nextButton = nextButton;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpTrainingOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, which leaves the root unattached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpTrainingOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root. The addView below does
    // the attaching, and it throws a NullPointerException if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.fragment_sign_up_training_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpTrainingOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves id naming the missing view. For example, a
    // missing body leaves id equal to R.id.body, and stepList, nextButton and shimmerContainer are
    // never looked up.
    missingId: {
      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.learnMoreLabel;
      TextView learnMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreLabel == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.stepList;
      RecyclerView stepList = ViewBindings.findChildViewById(rootView, id);
      if (stepList == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      return new FragmentSignUpTrainingOverviewBinding((ConstraintLayout) rootView, scrollContainer,
          progressBar, learnMoreLabel, body, stepList, nextButton, shimmerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
