/*
 * Gives typed access to ride_info_view, a ConstraintLayout root with fourteen required children:
 * seven TextViews, four plain Views, an ImageView, a RecyclerView and a DynamicTagContainerView.
 * Only the three-argument inflate exists, so callers pass a parent, possibly null, and the attach
 * flag. inflate hands the new tree to bind, which resolves the children in a fixed order and
 * throws a NullPointerException naming the first id it cannot find.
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
import com.teltanix.driver.view.tagDynamic.DynamicTagContainerView;

public final class RideInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomDivider, bottomSpacer, horizontalDivider and verticalDivider are plain Views, so only
   * View methods such as setVisibility apply to them without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomSpacer;

  /**
   * Miles and minutes for the commute and the ride are four separate TextViews with their own
   * labels. The binding holds views only, so any number shown in them is set by the code that uses
   * it.
   */
  @NonNull
  public final TextView commuteMilesValue;

  @NonNull
  public final TextView commuteMinutesValue;

  @NonNull
  public final TextView commuteStatsLabel;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView mustBeMetFaqIcon;

  @NonNull
  public final TextView rideMilesValue;

  @NonNull
  public final TextView rideMinutesValue;

  @NonNull
  public final TextView rideStatsLabel;

  @NonNull
  public final TextView riderDescription;

  @NonNull
  public final RecyclerView riderList;

  /**
   * bind assigns the lookup result to DynamicTagContainerView. A different class under
   * tagContainer therefore throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final DynamicTagContainerView tagContainer;

  @NonNull
  public final View verticalDivider;

  /**
   * Private, so instances come only from bind after every child was found; parameters follow the
   * lookup order after the root.
   */
  private RideInfoViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomDivider,
      @NonNull View bottomSpacer, @NonNull TextView commuteMilesValue,
      @NonNull TextView commuteMinutesValue, @NonNull TextView commuteStatsLabel,
      @NonNull View horizontalDivider, @NonNull ImageView mustBeMetFaqIcon,
      @NonNull TextView rideMilesValue, @NonNull TextView rideMinutesValue,
      @NonNull TextView rideStatsLabel, @NonNull TextView riderDescription,
      @NonNull RecyclerView riderList, @NonNull DynamicTagContainerView tagContainer,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.bottomSpacer = bottomSpacer;
    this.commuteMilesValue = commuteMilesValue;
    this.commuteMinutesValue = commuteMinutesValue;
    this.commuteStatsLabel = commuteStatsLabel;
    this.horizontalDivider = horizontalDivider;
    this.mustBeMetFaqIcon = mustBeMetFaqIcon;
    this.rideMilesValue = rideMilesValue;
    this.rideMinutesValue = rideMinutesValue;
    this.rideStatsLabel = rideStatsLabel;
    this.riderDescription = riderDescription;
    this.riderList = riderList;
    this.tagContainer = tagContainer;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater take layout parameters from it.
    // A true flag then adds the view below, and with a null parent that addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ride_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View but needs a ConstraintLayout root for the final cast. Each id is searched
   * beneath the root in turn, stopping at the first one absent.
   */
  @NonNull
  public static RideInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.commuteMilesValue;
      TextView commuteMilesValue = ViewBindings.findChildViewById(rootView, id);
      if (commuteMilesValue == null) {
        break missingId;
      }

      id = R.id.commuteMinutesValue;
      TextView commuteMinutesValue = ViewBindings.findChildViewById(rootView, id);
      if (commuteMinutesValue == null) {
        break missingId;
      }

      id = R.id.commuteStatsLabel;
      TextView commuteStatsLabel = ViewBindings.findChildViewById(rootView, id);
      if (commuteStatsLabel == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.mustBeMetFaqIcon;
      ImageView mustBeMetFaqIcon = ViewBindings.findChildViewById(rootView, id);
      if (mustBeMetFaqIcon == null) {
        break missingId;
      }

      id = R.id.rideMilesValue;
      TextView rideMilesValue = ViewBindings.findChildViewById(rootView, id);
      if (rideMilesValue == null) {
        break missingId;
      }

      id = R.id.rideMinutesValue;
      TextView rideMinutesValue = ViewBindings.findChildViewById(rootView, id);
      if (rideMinutesValue == null) {
        break missingId;
      }

      id = R.id.rideStatsLabel;
      TextView rideStatsLabel = ViewBindings.findChildViewById(rootView, id);
      if (rideStatsLabel == null) {
        break missingId;
      }

      id = R.id.riderDescription;
      TextView riderDescription = ViewBindings.findChildViewById(rootView, id);
      if (riderDescription == null) {
        break missingId;
      }

      id = R.id.riderList;
      RecyclerView riderList = ViewBindings.findChildViewById(rootView, id);
      if (riderList == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      DynamicTagContainerView tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.verticalDivider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the root cast is done here, after
      // them.
      return new RideInfoViewBinding((ConstraintLayout) rootView, bottomDivider, bottomSpacer,
          commuteMilesValue, commuteMinutesValue, commuteStatsLabel, horizontalDivider,
          mustBeMetFaqIcon, rideMilesValue, rideMinutesValue, rideStatsLabel, riderDescription,
          riderList, tagContainer, verticalDivider);
    }
    // Example: without rideStatsLabel, id holds R.id.rideStatsLabel, and riderDescription and the
    // later ids are not searched. The message carries the resource name for that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
