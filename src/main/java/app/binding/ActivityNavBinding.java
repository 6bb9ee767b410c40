/*
 * Binds the views of the activity_nav layout to typed final fields, so callers reach each child
 * without doing their own lookups. A caller can inflate the layout through either inflate
 * overload, and both end in bind. A caller can also pass an already inflated root straight to
 * bind. bind resolves fourteen children by ID in a fixed order and builds the instance only when
 * every one is present; otherwise it throws, naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;
import com.teltanix.driver.rideFlow.actionView.NavActionView;
import com.teltanix.driver.rideFlow.copyAddress.CopyNavAddressView;
import com.teltanix.driver.rideFlow.navSheet.NavSheetContainerView;
import com.teltanix.driver.view.dismissibleMessage.DismissibleInlineMessageView;
import com.teltanix.driver.view.nav.HsdNavView;

import us.cylevik.common.map.HsdMapView;

public final class ActivityNavBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the passed root to that type; exposed only
   * through getRoot.
   */
  private final CoordinatorLayout rootView;

  /**
   * This and every other public view is non-null after construction, since bind calls the
   * constructor only once all lookups succeed.
   */
  public final NavActionView bottomActionView;

  public final DismissibleInlineMessageView closeAppDisclaimer;

  public final CopyNavAddressView copyAddressView;

  public final HsdMapView fallbackMapView;

  public final NavSheetContainerView navSheet;

  public final FrameLayout navSheetShadow;

  public final FrameLayout navToolbar;

  public final HsdNavView navView;

  public final LinearProgressIndicator progressIndicator;

  public final View sheetTopShadow;

  public final FrameLayout shimmerContainer;

  public final ShimmerFrameLayout shimmerLayout;

  public final ImageView toolbarExitButton;

  public final TextView toolbarTitle;

  /**
   * Private, so bind is the only path to an instance; it stores references and performs no
   * lookups.
   */
  private ActivityNavBinding(CoordinatorLayout rootView, NavActionView bottomActionView,
      DismissibleInlineMessageView closeAppDisclaimer, CopyNavAddressView copyAddressView,
      HsdMapView fallbackMapView, NavSheetContainerView navSheet, FrameLayout navSheetShadow,
      FrameLayout navToolbar, HsdNavView navView, LinearProgressIndicator progressIndicator,
      View sheetTopShadow, FrameLayout shimmerContainer, ShimmerFrameLayout shimmerLayout,
      ImageView toolbarExitButton, TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomActionView = bottomActionView;
    this.closeAppDisclaimer = closeAppDisclaimer;
    this.copyAddressView = copyAddressView;
    this.fallbackMapView = fallbackMapView;
    this.navSheet = navSheet;
    this.navSheetShadow = navSheetShadow;
    this.navToolbar = navToolbar;
    this.navView = navView;
    this.progressIndicator = progressIndicator;
    this.sheetTopShadow = sheetTopShadow;
    this.shimmerContainer = shimmerContainer;
    this.shimmerLayout = shimmerLayout;
    this.toolbarExitButton = toolbarExitButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root lacks parent layout params until the
   * caller places it, for example with setContentView.
   */
  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while the false flag
    // makes inflate return the root itself rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up whenever a break leaves the block, so the code after the
    // block names exactly the first missing view.
    int id;
    missingId: {
      id = R.id.bottomActionView;
      // findChildViewById searches only below the root, so an ID on the root itself never matches,
      // and it returns null when the root is not a ViewGroup.
      NavActionView bottomActionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionView == null) {
        break missingId;
      }

      id = R.id.closeAppDisclaimer;
      DismissibleInlineMessageView closeAppDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (closeAppDisclaimer == null) {
        break missingId;
      }

      id = R.id.copyAddressView;
      CopyNavAddressView copyAddressView = ViewBindings.findChildViewById(rootView, id);
      if (copyAddressView == null) {
        break missingId;
      }

      id = R.id.fallbackMapView;
      HsdMapView fallbackMapView = ViewBindings.findChildViewById(rootView, id);
      if (fallbackMapView == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported: with both navSheet and navView absent, navSheet
      // is named because it is checked first.
      id = R.id.navSheet;
      NavSheetContainerView navSheet = ViewBindings.findChildViewById(rootView, id);
      if (navSheet == null) {
        break missingId;
      }

      id = R.id.navSheetShadow;
      FrameLayout navSheetShadow = ViewBindings.findChildViewById(rootView, id);
      if (navSheetShadow == null) {
        break missingId;
      }

      id = R.id.navToolbar;
      FrameLayout navToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navToolbar == null) {
        break missingId;
      }

      id = R.id.navView;
      HsdNavView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.sheetTopShadow;
      View sheetTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (sheetTopShadow == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      FrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbarExitButton;
      ImageView toolbarExitButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExitButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast still throws ClassCastException
      // if the layout's root is not a CoordinatorLayout.
      return new ActivityNavBinding((CoordinatorLayout) rootView, bottomActionView,
          closeAppDisclaimer, copyAddressView, fallbackMapView, navSheet, navSheetShadow,
          navToolbar, navView, progressIndicator, sheetTopShadow, shimmerContainer, shimmerLayout,
          toolbarExitButton, toolbarTitle);
    }
    // getResourceName expands the numeric ID to its full package:id/entry name, so with only
    // toolbarTitle missing the message ends in id/toolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
