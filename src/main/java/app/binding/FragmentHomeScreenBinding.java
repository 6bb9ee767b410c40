/*
 * Inflates the home screen layout and wraps its root ConstraintLayout and seven required
 * descendant views in one holder whose fields never change after construction. Both inflate
 * overloads end in bind, which looks each view up by ID in a fixed order and stops at the first
 * one that is absent, throwing a NullPointerException that names that ID. The one-argument inflate
 * gives a detached tree, and the three-argument form can attach it to a parent. Callers read the
 * public final fields, and getRoot returns the same root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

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

/** Binds the views of layout/fragment_home_screen.xml. */
public final class FragmentHomeScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach it as the ViewBinding root
   * rather than as a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final SwipeRefreshLayout homeSwipeRefresh;

  @NonNull
  public final RecyclerView homeRv;

  @NonNull
  public final FrameLayout errorViewBackground;

  @NonNull
  public final ErrorEmptyView homeScreenErrorEmptyView;

  /**
   * Declared as plain View, so a view of any class that carries this ID passes the lookup, but
   * only View methods are available without a cast.
   */
  @NonNull
  public final View contentFrame;

  private FragmentHomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull ProgressBar progressIndicator,
      @NonNull SwipeRefreshLayout homeSwipeRefresh,
      @NonNull RecyclerView homeRv,
      @NonNull FrameLayout errorViewBackground,
      @NonNull ErrorEmptyView homeScreenErrorEmptyView,
      @NonNull View contentFrame) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
    this.progressIndicator = progressIndicator;
    this.homeSwipeRefresh = homeSwipeRefresh;
    this.homeRv = homeRv;
    this.errorViewBackground = errorViewBackground;
    this.homeScreenErrorEmptyView = homeScreenErrorEmptyView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a root that has no parent and no layout params taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params that suit it, and
    // attaching is left to the next step so the tree is added at most once. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the ID that was just looked up, so the code after the block
    // knows which view was absent, and later views are never checked. For example, if homeRv is
    // absent, the first three lookups succeed, id equals R.id.homeRv at the break, and the message
    // names homeRv.
    missingId: {
      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.homeSwipeRefresh;
      SwipeRefreshLayout homeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.homeRv;
      RecyclerView homeRv = ViewBindings.findChildViewById(rootView, id);
      if (homeRv == null) {
        break missingId;
      }

      id = R.id.errorViewBackground;
      FrameLayout errorViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (errorViewBackground == null) {
        break missingId;
      }

      id = R.id.homeScreenErrorEmptyView;
      ErrorEmptyView homeScreenErrorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenErrorEmptyView == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      View contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a ConstraintLayout, so another root type
      // raises ClassCastException here even when every child was found.
      return new FragmentHomeScreenBinding((ConstraintLayout) rootView, shimmerContainer,
          progressIndicator, homeSwipeRefresh, homeRv, errorViewBackground,
          homeScreenErrorEmptyView, contentFrame);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // it throws if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
