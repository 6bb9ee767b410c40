/*
 * Gives typed access to the region-bonus screen's layout: a ConstraintLayout root and thirteen
 * children, among them a Toolbar, two RecyclerViews, a NestedScrollView, a ShimmerFrameLayout, an
 * ErrorEmptyView and a share button. inflate inflates the layout without attaching, attaches only
 * on request, then passes the root to bind. bind resolves each child ID in declaration order and
 * either returns a fully populated binding or throws a NullPointerException naming the first ID it
 * could not find. Every field is non-null once built, so holders can use each one without checks.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.view.error.ErrorEmptyView;

public final class ActivityRegionBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ErrorEmptyView errorView;

  @NonNull
  public final TextView header;

  @NonNull
  public final View headerSeparator;

  /**
   * Found under R.id.regionBonusToolbar, not under an ID named after this field.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView regionHeader;

  @NonNull
  public final RecyclerView regionRecycler;

  @NonNull
  public final TextView regionSubHeader;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView topMetroRecycler;

  /**
   * Only bind calls this, after all thirteen lookups have succeeded; because six parameters are
   * TextViews and two are RecyclerViews, the compiler cannot catch swapped arguments, so bind's
   * call must follow this signature's order exactly.
   */
  private ActivityRegionBonusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ErrorEmptyView errorView, @NonNull TextView header, @NonNull View headerSeparator,
      @NonNull Toolbar toolbar, @NonNull TextView regionHeader,
      @NonNull RecyclerView regionRecycler, @NonNull TextView regionSubHeader,
      @NonNull NestedScrollView scrollContainer, @NonNull MaterialButton shareButton,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextView subHeader,
      @NonNull TextView toolbarTitle, @NonNull RecyclerView topMetroRecycler) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.header = header;
    this.headerSeparator = headerSeparator;
    this.toolbar = toolbar;
    this.regionHeader = regionHeader;
    this.regionRecycler = regionRecycler;
    this.regionSubHeader = regionSubHeader;
    this.scrollContainer = scrollContainer;
    this.shareButton = shareButton;
    this.shimmerContainer = shimmerContainer;
    this.subHeader = subHeader;
    this.toolbarTitle = toolbarTitle;
    this.topMetroRecycler = topMetroRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRegionBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; any attach happens once, in the addView below, and only when
    // asked for.
    View root = inflater.inflate(R.layout.activity_region_bonus, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants carry all thirteen IDs; only views below
   * rootView are searched, not rootView itself.
   */
  @NonNull
  public static ActivityRegionBonusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its ID for the error below.
    int id;
    missingId: {
      id = R.id.errorView;
      ErrorEmptyView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerSeparator;
      View headerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator == null) {
        break missingId;
      }

      // Each lookup's result is cast to the declared type on assignment, so a view of another
      // class under this ID fails with ClassCastException rather than reaching the missing-ID
      // error.
      id = R.id.regionBonusToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.regionHeader;
      TextView regionHeader = ViewBindings.findChildViewById(rootView, id);
      if (regionHeader == null) {
        break missingId;
      }

      // regionRecycler is found under R.id.regionRv; the ID, not the field name, must match the
      // layout.
      id = R.id.regionRv;
      RecyclerView regionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (regionRecycler == null) {
        break missingId;
      }

      id = R.id.regionSubHeader;
      TextView regionSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (regionSubHeader == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.shareButton;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // topMetroRecycler is found under R.id.topMetroRv, the last of the thirteen lookups.
      id = R.id.topMetroRv;
      RecyclerView topMetroRecycler = ViewBindings.findChildViewById(rootView, id);
      if (topMetroRecycler == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; a root that is not a ConstraintLayout still
      // fails here on the cast.
      return new ActivityRegionBonusBinding((ConstraintLayout) rootView, errorView, header,
          headerSeparator, toolbar, regionHeader, regionRecycler, regionSubHeader, scrollContainer,
          shareButton, shimmerContainer, subHeader, toolbarTitle, topMetroRecycler);
    }
    // Example: if only shareButton is absent, the eight lookups before it pass, id holds
    // R.id.shareButton, the later views are never looked up, and the message ends with a name of
    // the form package:id/shareButton.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to handle
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
