/*
 * Gives typed access to activity_out_of_service, whose CoordinatorLayout root holds sixteen
 * required children, among them a HsdMapView, a LinearProgressIndicator, a ShimmerFrameLayout, a
 * FadingEdgeNestedScrollView and a RecyclerView. Callers inflate the layout or pass an existing
 * view to bind; either way bind resolves every child by id in a fixed order before the private
 * constructor runs. The first id not found ends the lookup with a NullPointerException naming it,
 * so no partly filled binding is returned. All fields are final and stay tied to the same views
 * for the binding's lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import us.cylevik.common.map.HsdMapView;
import us.cylevik.common.view.FadingEdgeNestedScrollView;

public final class OutOfServiceBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with its concrete CoordinatorLayout type, so callers need
   * no cast to use layout-specific methods.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView logoHeader;

  @NonNull
  public final TextView mapHeader;

  /**
   * bind assigns the generic lookup result to HsdMapView. A different view class under mapView
   * therefore throws ClassCastException there instead of the missing-view error.
   */
  @NonNull
  public final HsdMapView mapView;

  /**
   * Typed as plain View, like sheetTopShadow, shimmerBackground and toolbarBackground, so only
   * View methods are reachable on them without a cast.
   */
  @NonNull
  public final View movementIndicator;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final FadingEdgeNestedScrollView scrollContainer;

  @NonNull
  public final View sheetTopShadow;

  @NonNull
  public final View shimmerBackground;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final RecyclerView zipcodeList;

  @NonNull
  public final FrameLayout zipcodeSheet;

  /**
   * Reached only from bind, which has already found every argument; the parameters follow the same
   * order as the lookups.
   */
  private OutOfServiceBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView header,
      @NonNull ImageView logoHeader, @NonNull TextView mapHeader, @NonNull HsdMapView mapView,
      @NonNull View movementIndicator, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull FadingEdgeNestedScrollView scrollContainer, @NonNull View sheetTopShadow,
      @NonNull View shimmerBackground, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView subHeader, @NonNull View toolbarBackground,
      @NonNull RecyclerView zipcodeList, @NonNull FrameLayout zipcodeSheet) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentContainer = contentContainer;
    this.header = header;
    this.logoHeader = logoHeader;
    this.mapHeader = mapHeader;
    this.mapView = mapView;
    this.movementIndicator = movementIndicator;
    this.progressIndicator = progressIndicator;
    this.scrollContainer = scrollContainer;
    this.sheetTopShadow = sheetTopShadow;
    this.shimmerBackground = shimmerBackground;
    this.shimmerLayout = shimmerLayout;
    this.subHeader = subHeader;
    this.toolbarBackground = toolbarBackground;
    this.zipcodeList = zipcodeList;
    this.zipcodeSheet = zipcodeSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout parameters from, and the root stays
   * unattached until the caller places it.
   */
  @NonNull
  public static OutOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built from it; attachment is done by
    // hand below. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_out_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but the root cast at the end needs a CoordinatorLayout. Children are
   * searched beneath the root, and a later id is looked at only after every earlier one was found.
   */
  @NonNull
  public static OutOfServiceBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.logoHeader;
      ImageView logoHeader = ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      id = R.id.mapHeader;
      TextView mapHeader = ViewBindings.findChildViewById(rootView, id);
      if (mapHeader == null) {
        break missingId;
      }

      id = R.id.mapView;
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.movementIndicator;
      View movementIndicator = ViewBindings.findChildViewById(rootView, id);
      if (movementIndicator == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FadingEdgeNestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sheetTopShadow;
      View sheetTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (sheetTopShadow == null) {
        break missingId;
      }

      id = R.id.shimmerBackground;
      View shimmerBackground = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBackground == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.toolbarBackground;
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.zipcodeList;
      RecyclerView zipcodeList = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeList == null) {
        break missingId;
      }

      id = R.id.zipcodeSheet;
      FrameLayout zipcodeSheet = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeSheet == null) {
        break missingId;
      }

      // Reached only when all sixteen locals are non-null. Since the root cast comes after the
      // child checks, a layout missing a child reports that id before any wrong root type shows up
      // as ClassCastException.
      return new OutOfServiceBinding((CoordinatorLayout) rootView, backButton, contentContainer,
          header, logoHeader, mapHeader, mapView, movementIndicator, progressIndicator,
          scrollContainer, sheetTopShadow, shimmerBackground, shimmerLayout, subHeader,
          toolbarBackground, zipcodeList, zipcodeSheet);
    }
    // id keeps the last value set before the break. A missing shimmerLayout leaves
    // R.id.shimmerLayout here, and subHeader and the later ids are not searched. getResourceName
    // renders the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
