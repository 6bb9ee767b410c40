/*
 * Binds the history layout: a SwipeRefreshLayout, an ErrorEmptyView, the history RecyclerView and
 * a ShimmerFrameLayout placeholder, under a ConstraintLayout root. inflate creates the tree from
 * the layout resource and calls bind, and bind may also be used on a tree inflated elsewhere. bind
 * checks the four children in a fixed order and throws on the first one missing. Otherwise it
 * returns a binding whose final fields point at those views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.teltanix.driver.R;
import us.cylevik.common.view.error.ErrorEmptyView;

/** Binds the views of layout/fragment_history.xml. */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * The view under this ID must be an ErrorEmptyView, since bind assigns the lookup result to this
   * type.
   */
  @NonNull
  public final ErrorEmptyView errorEmptyView;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private FragmentHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull ErrorEmptyView errorEmptyView,
      @NonNull RecyclerView historyList, @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.errorEmptyView = errorEmptyView;
    this.historyList = historyList;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, addView attaches the root, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is swipeContainer, errorEmptyView, historyList, shimmerContainer. If
      // historyList is missing, id holds R.id.historyList for the message and shimmerContainer is
      // not searched.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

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

      // All four lookups succeeded here, so the binding never holds a null view.
      return new FragmentHistoryBinding((ConstraintLayout) rootView, swipeContainer, errorEmptyView,
          historyList, shimmerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
