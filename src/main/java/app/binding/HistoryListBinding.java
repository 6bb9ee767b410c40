/*
 * Binds a layout whose root is a SwipeRefreshLayout, exposing an ErrorEmptyView, a RecyclerView
 * list, a shimmer container and the root itself. bind is the only factory, so callers pass a view
 * tree they already have. It looks up the three children in order and throws a
 * NullPointerException naming the first one not found. Otherwise it builds the instance.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;

import us.cylevik.common.view.error.ErrorEmptyView;

public final class HistoryListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ErrorEmptyView errorEmptyView;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Holds the same object as rootView, because bind takes it from the cast root rather than from
   * an ID lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private HistoryListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ErrorEmptyView errorEmptyView, @NonNull RecyclerView historyList,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.errorEmptyView = errorEmptyView;
    this.historyList = historyList;
    this.shimmerContainer = shimmerContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Example: if historyList is absent, the break leaves id at R.id.historyList, and the error
    // names it whether or not errorEmptyView was found.
    missingId: {
      id = R.id.errorEmptyView;
      ErrorEmptyView errorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (errorEmptyView == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of any other type throws ClassCastException
      // here. The constructor call then casts it a second time for the rootView field.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new HistoryListBinding((SwipeRefreshLayout) rootView, errorEmptyView, historyList,
          shimmerContainer, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
