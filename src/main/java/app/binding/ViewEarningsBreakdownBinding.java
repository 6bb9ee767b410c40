/*
 * Binds a ConstraintLayout holding fifteen children: twelve TextViews, an ImageView, a
 * RecyclerView and a plain View. inflate builds the tree and hands it to bind. bind searches for
 * each ID in field order and breaks out at the first one missing, reporting its resource name in a
 * NullPointerException. Otherwise it casts the root and passes all fifteen views to the
 * constructor. The binding fills in no content itself; it only keeps the references, which are
 * final and non-null once created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class ViewEarningsBreakdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView distanceFooter;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView durationFooter;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView earnings;

  @NonNull
  public final TextView earningsDescription;

  /**
   * Typed as ImageView. The binding registers no click listener on it, so any click handling is
   * attached by the caller.
   */
  @NonNull
  public final ImageView earningsInfoButton;

  /**
   * A RecyclerView found by ID. The binding sets no adapter on it, so the caller supplies the
   * rows.
   */
  @NonNull
  public final RecyclerView lineItemList;

  @NonNull
  public final TextView originalEarnings;

  @NonNull
  public final TextView platformDistanceFooter;

  @NonNull
  public final TextView platformDistanceValue;

  @NonNull
  public final TextView platformDurationFooter;

  @NonNull
  public final TextView platformDurationValue;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separator1;

  /**
   * Twelve TextViews sit among the other types in one long argument list, and bind passes them in
   * field order. Since most share a type, a reordering would compile yet put texts in the wrong
   * fields.
   */
  private ViewEarningsBreakdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView disclaimer, @NonNull TextView distanceFooter, @NonNull TextView distanceValue,
      @NonNull TextView durationFooter, @NonNull TextView durationValue, @NonNull TextView earnings,
      @NonNull TextView earningsDescription, @NonNull ImageView earningsInfoButton,
      @NonNull RecyclerView lineItemList, @NonNull TextView originalEarnings,
      @NonNull TextView platformDistanceFooter, @NonNull TextView platformDistanceValue,
      @NonNull TextView platformDurationFooter, @NonNull TextView platformDurationValue,
      @NonNull View separator1) {
    this.rootView = rootView;
    this.disclaimer = disclaimer;
    this.distanceFooter = distanceFooter;
    this.distanceValue = distanceValue;
    this.durationFooter = durationFooter;
    this.durationValue = durationValue;
    this.earnings = earnings;
    this.earningsDescription = earningsDescription;
    this.earningsInfoButton = earningsInfoButton;
    this.lineItemList = lineItemList;
    this.originalEarnings = originalEarnings;
    this.platformDistanceFooter = platformDistanceFooter;
    this.platformDistanceValue = platformDistanceValue;
    this.platformDurationFooter = platformDurationFooter;
    this.platformDurationValue = platformDurationValue;
    this.separator1 = separator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers always choose parent and attachToParent here. Passing true with a null parent reaches
   * addView on null and throws a NullPointerException.
   */
  @NonNull
  public static ViewEarningsBreakdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_earnings_breakdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEarningsBreakdownBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // Fifteen lookups run in field order, from disclaimer to separator1. Example: if lineItemList
    // (ninth) and separator1 (fifteenth) are both missing, the first eight succeed and the ninth
    // breaks out with id equal to R.id.lineItemList. separator1 is never searched.
    missingId: {
      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.distanceFooter;
      TextView distanceFooter = ViewBindings.findChildViewById(rootView, id);
      if (distanceFooter == null) {
        break missingId;
      }

      id = R.id.distanceValue;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.durationFooter;
      TextView durationFooter = ViewBindings.findChildViewById(rootView, id);
      if (durationFooter == null) {
        break missingId;
      }

      id = R.id.durationValue;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.earnings;
      TextView earnings = ViewBindings.findChildViewById(rootView, id);
      if (earnings == null) {
        break missingId;
      }

      id = R.id.earningsDescription;
      TextView earningsDescription = ViewBindings.findChildViewById(rootView, id);
      if (earningsDescription == null) {
        break missingId;
      }

      id = R.id.earningsInfoButton;
      ImageView earningsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (earningsInfoButton == null) {
        break missingId;
      }

      id = R.id.lineItemList;
      RecyclerView lineItemList = ViewBindings.findChildViewById(rootView, id);
      if (lineItemList == null) {
        break missingId;
      }

      id = R.id.originalEarnings;
      TextView originalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (originalEarnings == null) {
        break missingId;
      }

      id = R.id.platformDistanceFooter;
      TextView platformDistanceFooter = ViewBindings.findChildViewById(rootView, id);
      if (platformDistanceFooter == null) {
        break missingId;
      }

      id = R.id.platformDistanceValue;
      TextView platformDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (platformDistanceValue == null) {
        break missingId;
      }

      id = R.id.platformDurationFooter;
      TextView platformDurationFooter = ViewBindings.findChildViewById(rootView, id);
      if (platformDurationFooter == null) {
        break missingId;
      }

      id = R.id.platformDurationValue;
      TextView platformDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (platformDurationValue == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast to ConstraintLayout is the last
      // check and throws ClassCastException for any other root type.
      return new ViewEarningsBreakdownBinding((ConstraintLayout) rootView, disclaimer,
          distanceFooter, distanceValue, durationFooter, durationValue, earnings,
          earningsDescription, earningsInfoButton, lineItemList, originalEarnings,
          platformDistanceFooter, platformDistanceValue, platformDurationFooter,
          platformDurationValue, separator1);
    }
    // Reached only through a break. The numeric id becomes a readable resource name in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
