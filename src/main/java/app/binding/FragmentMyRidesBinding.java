/*
 * Inflates the my rides layout and binds its ConstraintLayout root with seven required
 * descendants: a recycler view in a swipe container, an error or empty view, a claim button, an
 * inline progress bar, a view named emptyViews and a shimmer container. Both inflate overloads
 * lead to bind, which resolves the IDs in field order and throws a NullPointerException naming the
 * first one absent. The fields are final and public, and the root is reached through getRoot.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import us.cylevik.common.view.error.ErrorEmptyView;

/** Binds the views of layout/fragment_my_rides.xml. */
public final class FragmentMyRidesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView myRidesList;

  @NonNull
  public final ErrorEmptyView myRidesErrorEmptyView;

  @NonNull
  public final SwipeRefreshLayout myRidesSwipeContainer;

  @NonNull
  public final MaterialButton claimButton;

  @NonNull
  public final ProgressBar inlineProgressIndicator;

  /**
   * Typed as plain View, so any view class with this ID passes the lookup, and only View methods
   * can be used without a cast.
   */
  @NonNull
  public final View emptyViews;

  @NonNull
  public final ShimmerFrameLayout shimmerCards;

  private FragmentMyRidesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView myRidesList, @NonNull ErrorEmptyView myRidesErrorEmptyView,
      @NonNull SwipeRefreshLayout myRidesSwipeContainer, @NonNull MaterialButton claimButton,
      @NonNull ProgressBar inlineProgressIndicator, @NonNull View emptyViews,
      @NonNull ShimmerFrameLayout shimmerCards) {
    this.rootView = rootView;
    this.myRidesList = myRidesList;
    this.myRidesErrorEmptyView = myRidesErrorEmptyView;
    this.myRidesSwipeContainer = myRidesSwipeContainer;
    this.claimButton = claimButton;
    this.inlineProgressIndicator = inlineProgressIndicator;
    this.emptyViews = emptyViews;
    this.shimmerCards = shimmerCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false give a detached root that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. Attaching is a separate step that
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRidesBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view that was just looked up. For example, if claimButton is
    // absent, myRidesList, myRidesErrorEmptyView and myRidesSwipeContainer are found, id is
    // R.id.claimButton at the break, and the last three views are never searched.
    missingId: {
      id = R.id.myRidesList;
      RecyclerView myRidesList = ViewBindings.findChildViewById(rootView, id);
      if (myRidesList == null) {
        break missingId;
      }

      id = R.id.myRidesErrorEmptyView;
      ErrorEmptyView myRidesErrorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (myRidesErrorEmptyView == null) {
        break missingId;
      }

      id = R.id.myRidesSwipeContainer;
      SwipeRefreshLayout myRidesSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (myRidesSwipeContainer == null) {
        break missingId;
      }

      id = R.id.claimButton;
      MaterialButton claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.inlineProgressIndicator;
      ProgressBar inlineProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (inlineProgressIndicator == null) {
        break missingId;
      }

      id = R.id.emptyViews;
      View emptyViews = ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      id = R.id.shimmerCards;
      ShimmerFrameLayout shimmerCards = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCards == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed, and it also requires the root to be a
      // ConstraintLayout or the cast throws.
      return new FragmentMyRidesBinding((ConstraintLayout) rootView, myRidesList,
          myRidesErrorEmptyView, myRidesSwipeContainer, claimButton, inlineProgressIndicator,
          emptyViews, shimmerCards);
    }
    // Turns the ID of the first absent view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
