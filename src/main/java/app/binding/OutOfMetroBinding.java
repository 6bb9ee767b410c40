/*
 * Binds the out-of-metro screen layout, a CoordinatorLayout, to seventeen typed views: two images,
 * two headers, two progress indicators, a map view, a button, a fading-edge scroll container, a
 * shimmer layout, a list, a sheet container and several plain views. The inflate methods create
 * the tree and pass it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves
 * the children in alphabetical order of field name and breaks out at the first one not found,
 * reporting its id. It builds the binding only after all seventeen lookups succeed, so no field is
 * ever null.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

import us.cylevik.common.map.HsdMapView;
import us.cylevik.common.view.FadingEdgeNestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OutOfMetroBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView header;

  /**
   * loadingIndicator and progressIndicator share the type LinearProgressIndicator. The compiler
   * cannot tell them apart in the constructor call, so their argument positions must stay matched.
   */
  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final ImageView logoHeader;

  @NonNull
  public final TextView mapHeader;

  @NonNull
  public final HsdMapView mapView;

  /**
   * This view, sheetTopShadow, shimmerBackground and toolbarBackground are bound as plain View, so
   * any view class with these ids is accepted.
   */
  @NonNull
  public final View movementIndicator;

  @NonNull
  public final MaterialButton notifyMeButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Typed as FadingEdgeNestedScrollView, so the scrollContainer view in this layout must be that
   * class. A plain scroll view with this id would fail the cast in bind.
   */
  @NonNull
  public final FadingEdgeNestedScrollView scrollContainer;

  @NonNull
  public final View sheetTopShadow;

  @NonNull
  public final View shimmerBackground;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final RecyclerView zipcodeList;

  @NonNull
  public final FrameLayout zipcodeSheet;

  /**
   * Arguments arrive in the same order as the lookups in bind. Adding a view means adding a field,
   * a parameter here, a lookup, and an argument in the return call, all in matching positions.
   */
  private OutOfMetroBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView header,
      @NonNull LinearProgressIndicator loadingIndicator, @NonNull ImageView logoHeader,
      @NonNull TextView mapHeader, @NonNull HsdMapView mapView,
      @NonNull View movementIndicator, @NonNull MaterialButton notifyMeButton,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull FadingEdgeNestedScrollView scrollContainer, @NonNull View sheetTopShadow,
      @NonNull View shimmerBackground, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull View toolbarBackground, @NonNull RecyclerView zipcodeList,
      @NonNull FrameLayout zipcodeSheet) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.contentContainer = contentContainer;
    this.header = header;
    this.loadingIndicator = loadingIndicator;
    this.logoHeader = logoHeader;
    this.mapHeader = mapHeader;
    this.mapView = mapView;
    this.movementIndicator = movementIndicator;
    this.notifyMeButton = notifyMeButton;
    this.progressIndicator = progressIndicator;
    this.scrollContainer = scrollContainer;
    this.sheetTopShadow = sheetTopShadow;
    this.shimmerBackground = shimmerBackground;
    this.shimmerLayout = shimmerLayout;
    this.toolbarBackground = toolbarBackground;
    this.zipcodeList = zipcodeList;
    this.zipcodeSheet = zipcodeSheet;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutOfMetroBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no parent layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutOfMetroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent to supplying layout params only. The explicit addView below
    // attaches the root, so the binding wraps the inflated CoordinatorLayout rather than parent. A
    // true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_out_of_metro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutOfMetroBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.backButton;
      // Each assignment casts the found view to the local's type. A view of another class under
      // the id throws ClassCastException here rather than the missing-view error.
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

      id = R.id.loadingIndicator;
      LinearProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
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

      id = R.id.notifyMeButton;
      MaterialButton notifyMeButton = ViewBindings.findChildViewById(rootView, id);
      if (notifyMeButton == null) {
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

      // The root cast runs last, after all lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException even when every child was found.
      return new OutOfMetroBinding((CoordinatorLayout) rootView, backButton, contentContainer,
          header, loadingIndicator, logoHeader, mapHeader, mapView, movementIndicator,
          notifyMeButton, progressIndicator, scrollContainer, sheetTopShadow, shimmerBackground,
          shimmerLayout, toolbarBackground, zipcodeList, zipcodeSheet);
    }
    // id holds the last value set before the break. If zipcodeList is absent, the message names
    // zipcodeList even when zipcodeSheet is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
