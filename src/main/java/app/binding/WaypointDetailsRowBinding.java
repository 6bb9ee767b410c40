/*
 * Gives typed access to the twenty required child views of the waypoint_details_row_view layout.
 * They are TextViews, four ImageViews, plain Views, a Space, a FrameLayout, an ExpandableLabelView
 * and a RecyclerView. inflate builds the layout without letting the inflater attach it and passes
 * the root to bind. bind looks up each id in a fixed order, stops at the first one not found and
 * throws with its resource name. Only when all twenty are present does it call the private
 * constructor, which stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import us.cylevik.common.view.ExpandableLabelView;

public final class WaypointDetailsRowBinding implements ViewBinding {
  /**
   * The layout root itself. It is kept apart from the twenty children and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView anchorTypeHeader;

  /**
   * Typed as plain View, like connectionIndicator, expandedConnectingBar, riderBackground and
   * topConnectingBar, so any view class under these ids passes the lookup.
   */
  @NonNull
  public final View bottomConnectingBar;

  @NonNull
  public final View connectionIndicator;

  @NonNull
  public final FrameLayout expandedBarContainerHack;

  @NonNull
  public final View expandedConnectingBar;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView instructionsHeader;

  @NonNull
  public final TextView moreRidersIndicator;

  @NonNull
  public final TextView numRiders;

  @NonNull
  public final View riderBackground;

  /**
   * Typed as Space, so the cast on lookup fails if the layout puts another view class under
   * rider_background_aligner.
   */
  @NonNull
  public final Space riderBackgroundAligner;

  /**
   * riderIc1 to riderIc4 are four separate required fields. The layout must define all four ids,
   * or bind throws at the first absent one.
   */
  @NonNull
  public final ImageView riderIc1;

  @NonNull
  public final ImageView riderIc2;

  @NonNull
  public final ImageView riderIc3;

  @NonNull
  public final ImageView riderIc4;

  @NonNull
  public final ExpandableLabelView riderNoteSelector;

  @NonNull
  public final RecyclerView dorvaNexRv;

  @NonNull
  public final TextView riders;

  @NonNull
  public final View topConnectingBar;

  /**
   * Twenty-one positional parameters, many of them sharing the TextView, View or ImageView type.
   * Their order must match the call at the end of bind exactly, because a swap compiles and
   * silently binds one field to another view.
   */
  private WaypointDetailsRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView anchorTypeHeader, @NonNull View bottomConnectingBar,
      @NonNull View connectionIndicator, @NonNull FrameLayout expandedBarContainerHack,
      @NonNull View expandedConnectingBar, @NonNull TextView instructions,
      @NonNull TextView instructionsHeader, @NonNull TextView moreRidersIndicator,
      @NonNull TextView numRiders, @NonNull View riderBackground,
      @NonNull Space riderBackgroundAligner, @NonNull ImageView riderIc1,
      @NonNull ImageView riderIc2, @NonNull ImageView riderIc3, @NonNull ImageView riderIc4,
      @NonNull ExpandableLabelView riderNoteSelector, @NonNull RecyclerView dorvaNexRv,
      @NonNull TextView riders, @NonNull View topConnectingBar) {
    this.rootView = rootView;
    this.address = address;
    this.anchorTypeHeader = anchorTypeHeader;
    this.bottomConnectingBar = bottomConnectingBar;
    this.connectionIndicator = connectionIndicator;
    this.expandedBarContainerHack = expandedBarContainerHack;
    this.expandedConnectingBar = expandedConnectingBar;
    this.instructions = instructions;
    this.instructionsHeader = instructionsHeader;
    this.moreRidersIndicator = moreRidersIndicator;
    this.numRiders = numRiders;
    this.riderBackground = riderBackground;
    this.riderBackgroundAligner = riderBackgroundAligner;
    this.riderIc1 = riderIc1;
    this.riderIc2 = riderIc2;
    this.riderIc3 = riderIc3;
    this.riderIc4 = riderIc4;
    this.riderNoteSelector = riderNoteSelector;
    this.dorvaNexRv = dorvaNexRv;
    this.riders = riders;
    this.topConnectingBar = topConnectingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointDetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated row's top view. With true the inflater would return the
    // parent, and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.waypoint_details_row_view, parent, false);
    if (attachToParent) {
      // Rows attached this way need a non-null parent; attachToParent true with a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointDetailsRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // Several ids here are snake_case while the fields are camelCase. For example,
      // anchor_type_header feeds anchorTypeHeader, so search by the id name when tracing a field
      // back to the layout.
      id = R.id.anchor_type_header;
      TextView anchorTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (anchorTypeHeader == null) {
        break missingId;
      }

      id = R.id.bottom_connecting_bar;
      View bottomConnectingBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomConnectingBar == null) {
        break missingId;
      }

      id = R.id.connection_indicator;
      View connectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (connectionIndicator == null) {
        break missingId;
      }

      id = R.id.expandedBarContainerHack;
      FrameLayout expandedBarContainerHack = ViewBindings.findChildViewById(rootView, id);
      if (expandedBarContainerHack == null) {
        break missingId;
      }

      id = R.id.expandedConnectingBar;
      View expandedConnectingBar = ViewBindings.findChildViewById(rootView, id);
      if (expandedConnectingBar == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructions_header;
      TextView instructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeader == null) {
        break missingId;
      }

      id = R.id.more_riders_indicator;
      TextView moreRidersIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moreRidersIndicator == null) {
        break missingId;
      }

      id = R.id.num_riders;
      TextView numRiders = ViewBindings.findChildViewById(rootView, id);
      if (numRiders == null) {
        break missingId;
      }

      id = R.id.rider_background;
      View riderBackground = ViewBindings.findChildViewById(rootView, id);
      if (riderBackground == null) {
        break missingId;
      }

      id = R.id.rider_background_aligner;
      Space riderBackgroundAligner = ViewBindings.findChildViewById(rootView, id);
      if (riderBackgroundAligner == null) {
        break missingId;
      }

      // Each icon is checked separately. With rider_ic_3 absent, the first two succeed and the
      // message names rider_ic_3.
      id = R.id.rider_ic_1;
      ImageView riderIc1 = ViewBindings.findChildViewById(rootView, id);
      if (riderIc1 == null) {
        break missingId;
      }

      id = R.id.rider_ic_2;
      ImageView riderIc2 = ViewBindings.findChildViewById(rootView, id);
      if (riderIc2 == null) {
        break missingId;
      }

      id = R.id.rider_ic_3;
      ImageView riderIc3 = ViewBindings.findChildViewById(rootView, id);
      if (riderIc3 == null) {
        break missingId;
      }

      id = R.id.rider_ic_4;
      ImageView riderIc4 = ViewBindings.findChildViewById(rootView, id);
      if (riderIc4 == null) {
        break missingId;
      }

      id = R.id.riderNoteSelector;
      ExpandableLabelView riderNoteSelector = ViewBindings.findChildViewById(rootView, id);
      if (riderNoteSelector == null) {
        break missingId;
      }

      // This id and field share the name dorvaNexRv. The RecyclerView is found like any other
      // child and gets no adapter or layout manager here.
      id = R.id.dorvaNexRv;
      RecyclerView dorvaNexRv = ViewBindings.findChildViewById(rootView, id);
      if (dorvaNexRv == null) {
        break missingId;
      }

      id = R.id.riders;
      TextView riders = ViewBindings.findChildViewById(rootView, id);
      if (riders == null) {
        break missingId;
      }

      id = R.id.top_connecting_bar;
      View topConnectingBar = ViewBindings.findChildViewById(rootView, id);
      if (topConnectingBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check and runs only after all twenty lookups
      // succeed.
      return new WaypointDetailsRowBinding((ConstraintLayout) rootView, address, anchorTypeHeader,
          bottomConnectingBar, connectionIndicator, expandedBarContainerHack,
          expandedConnectingBar, instructions, instructionsHeader, moreRidersIndicator, numRiders,
          riderBackground, riderBackgroundAligner, riderIc1, riderIc2, riderIc3, riderIc4,
          riderNoteSelector, dorvaNexRv, riders, topConnectingBar);
    }
    // Reached only by a break, with id naming the first of the twenty ordered lookups that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
