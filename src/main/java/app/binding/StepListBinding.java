/*
 * Gives typed access to a FrameLayout root and ten required children: three TextViews, a plain
 * View, a ConstraintLayout, a MaterialButton, a ProgressBar, a FadingEdgeNestedScrollView, a
 * ShimmerFrameLayout and a RecyclerView. No inflate is provided, so the view tree is created
 * elsewhere and passed to bind. bind resolves the children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find; only then does the private constructor
 * store them in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.view.FadingEdgeNestedScrollView;

public final class StepListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView header;

  /**
   * Typed as plain View, so only View methods apply to headerBackground without a cast.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final TextView learnMoreLabel;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind assigns the lookup result to FadingEdgeNestedScrollView. A different class under
   * scrollContainer therefore throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final FadingEdgeNestedScrollView scrollContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final RecyclerView stepList;

  /**
   * Private, so a binding exists only after bind found all ten children; parameters follow the
   * lookup order after the root.
   */
  private StepListBinding(@NonNull FrameLayout rootView, @NonNull TextView body,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView header,
      @NonNull View headerBackground, @NonNull TextView learnMoreLabel,
      @NonNull MaterialButton nextButton, @NonNull ProgressBar progressBar,
      @NonNull FadingEdgeNestedScrollView scrollContainer,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull RecyclerView stepList) {
    this.rootView = rootView;
    this.body = body;
    this.contentContainer = contentContainer;
    this.header = header;
    this.headerBackground = headerBackground;
    this.learnMoreLabel = learnMoreLabel;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.scrollContainer = scrollContainer;
    this.shimmerContainer = shimmerContainer;
    this.stepList = stepList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts any View, but the final cast needs a FrameLayout. Each id is searched beneath the
   * root, and a later one is looked at only once the earlier ones were found.
   */
  @NonNull
  public static StepListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.learnMoreLabel;
      TextView learnMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreLabel == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The only id here taken from com.gallevo.R; the rest come from the app's R class. The error
      // message resolves either through the view's resources.
      id = com.gallevo.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FadingEdgeNestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.stepList;
      RecyclerView stepList = ViewBindings.findChildViewById(rootView, id);
      if (stepList == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view, so a wrong root type surfaces as
      // ClassCastException only for a layout with every child present.
      return new StepListBinding((FrameLayout) rootView, body, contentContainer, header,
          headerBackground, learnMoreLabel, nextButton, progressBar, scrollContainer,
          shimmerContainer, stepList);
    }
    // Example: if shimmerContainer is absent, id holds R.id.shimmerContainer and stepList is not
    // searched. The message carries the resource name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
