/*
 * Binds the locked-ride card layout: a CardView root holding earnings texts, a lock image, and
 * header, body, learn-more and qualification texts. inflate creates the tree and delegates to
 * bind. bind resolves the children in a fixed order and builds the binding only once all seven are
 * found. The root serves twice, as getRoot's result and as the public cardView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class LockedRideRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView estEarnings;

  @NonNull
  public final TextView estEarningsLabel;

  @NonNull
  public final ImageView lockImg;

  @NonNull
  public final TextView lockedRideBody;

  /**
   * Same object as rootView. bind casts the root rather than searching for it, because the child
   * search never matches the root's own id.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView lockedRideHeader;

  @NonNull
  public final TextView lockedRideLearnMore;

  @NonNull
  public final TextView qualificationLabel;

  private LockedRideRowBinding(@NonNull CardView rootView, @NonNull TextView estEarnings,
      @NonNull TextView estEarningsLabel, @NonNull ImageView lockImg,
      @NonNull TextView lockedRideBody, @NonNull CardView cardView,
      @NonNull TextView lockedRideHeader, @NonNull TextView lockedRideLearnMore,
      @NonNull TextView qualificationLabel) {
    this.rootView = rootView;
    this.estEarnings = estEarnings;
    this.estEarningsLabel = estEarningsLabel;
    this.lockImg = lockImg;
    this.lockedRideBody = lockedRideBody;
    this.cardView = cardView;
    this.lockedRideHeader = lockedRideHeader;
    this.lockedRideLearnMore = lockedRideLearnMore;
    this.qualificationLabel = qualificationLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LockedRideRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the root gets parent-based layout params but is added
    // only by the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.map_overview_locked_ride_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockedRideRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out,
    // id still names the first missing view in this order.
    missingId: {
      id = R.id.estEarnings;
      TextView estEarnings = ViewBindings.findChildViewById(rootView, id);
      if (estEarnings == null) {
        break missingId;
      }

      id = R.id.estEarningsLabel;
      TextView estEarningsLabel = ViewBindings.findChildViewById(rootView, id);
      if (estEarningsLabel == null) {
        break missingId;
      }

      id = R.id.lockImg;
      ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
      if (lockImg == null) {
        break missingId;
      }

      id = R.id.lockedRideBody;
      TextView lockedRideBody = ViewBindings.findChildViewById(rootView, id);
      if (lockedRideBody == null) {
        break missingId;
      }

      // A root that is a ViewGroup but not a CardView throws ClassCastException here, and only
      // after the four lookups above have succeeded.
      CardView cardView = (CardView) rootView;

      id = R.id.lockedRideHeader;
      TextView lockedRideHeader = ViewBindings.findChildViewById(rootView, id);
      if (lockedRideHeader == null) {
        break missingId;
      }

      id = R.id.lockedRideLearnMore;
      TextView lockedRideLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (lockedRideLearnMore == null) {
        break missingId;
      }

      id = R.id.qualificationLabel;
      TextView qualificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualificationLabel == null) {
        break missingId;
      }

      return new LockedRideRowBinding((CardView) rootView, estEarnings, estEarningsLabel, lockImg,
          lockedRideBody, cardView, lockedRideHeader, lockedRideLearnMore, qualificationLabel);
    }
    // Only reached by a break. getResourceName turns the stored int id into a package:type/name
    // string for the message, and itself throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
