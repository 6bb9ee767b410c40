/*
 * Wraps the expanded series list layout. Its ConstraintLayout root holds seven required children:
 * a Toolbar and title, sortFilterButton, a RecyclerView of available rides, an ErrorEmptyView, a
 * SwipeRefreshLayout and a ShimmerFrameLayout. The inflate overloads produce the root and call
 * bind, which checks the ids in field order and only then builds the binding, so a binding with a
 * null field is never returned. A missing child surfaces as NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import us.cylevik.common.view.error.ErrorEmptyView;

/** Binds the views of layout/expanded_series_list.xml. */
public final class ExpandedSeriesListBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot; the seven children are public final and set
   * once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final MaterialButton sortFilterButton;

  @NonNull
  public final RecyclerView availableRidesList;

  @NonNull
  public final ErrorEmptyView availableRidesErrorEmptyView;

  @NonNull
  public final SwipeRefreshLayout expandedRidesSwipeContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerCards;

  private ExpandedSeriesListBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull MaterialButton sortFilterButton,
      @NonNull RecyclerView availableRidesList,
      @NonNull ErrorEmptyView availableRidesErrorEmptyView,
      @NonNull SwipeRefreshLayout expandedRidesSwipeContainer,
      @NonNull ShimmerFrameLayout shimmerCards) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.sortFilterButton = sortFilterButton;
    this.availableRidesList = availableRidesList;
    this.availableRidesErrorEmptyView = availableRidesErrorEmptyView;
    this.expandedRidesSwipeContainer = expandedRidesSwipeContainer;
    this.shimmerCards = shimmerCards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandedSeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandedSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.expanded_series_list, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandedSeriesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break hands the failing id to the error
      // code. With seven steps, the message names whichever is missing first; for example, it
      // names toolbarTitle if only it and shimmerCards are absent.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.sortFilterButton;
      MaterialButton sortFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterButton == null) {
        break missingId;
      }

      id = R.id.availableRidesList;
      RecyclerView availableRidesList = ViewBindings.findChildViewById(rootView, id);
      if (availableRidesList == null) {
        break missingId;
      }

      id = R.id.availableRidesErrorEmptyView;
      ErrorEmptyView availableRidesErrorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (availableRidesErrorEmptyView == null) {
        break missingId;
      }

      id = R.id.expandedRidesSwipeContainer;
      // The swipe container is looked up from rootView like the rest, so it is found wherever it
      // sits below the root.
      SwipeRefreshLayout expandedRidesSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandedRidesSwipeContainer == null) {
        break missingId;
      }

      id = R.id.shimmerCards;
      ShimmerFrameLayout shimmerCards = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCards == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all seven children resolve; any other root
      // type throws ClassCastException.
      return new ExpandedSeriesListBinding((ConstraintLayout) rootView, toolbar, toolbarTitle,
          sortFilterButton, availableRidesList, availableRidesErrorEmptyView,
          expandedRidesSwipeContainer, shimmerCards);
    }
    // getResourceName renders the id as a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
