/*
 * Binds one header row of the rides list: a CardView with top and bottom border views and text
 * views for date, start and end times, a hyphen, a dot separator and estimated earnings. inflate
 * builds the row and bind fills ten fields, nine by lookup and card by casting the root. The first
 * lookup that returns null ends the search with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class TripHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final TextView hyphen;

  @NonNull
  public final View topBorder;

  /**
   * Same object as rootView, exposed under the card name.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView tripHeaderDate;

  @NonNull
  public final TextView tripHeaderDotSeparator;

  @NonNull
  public final TextView tripHeaderEndTime;

  /**
   * Separate from tripHeaderEstimatedEarnings; each has its own id and both must be present.
   */
  @NonNull
  public final TextView tripHeaderEst;

  @NonNull
  public final TextView tripHeaderEstimatedEarnings;

  @NonNull
  public final TextView tripHeaderStartTime;

  private TripHeaderBinding(@NonNull CardView rootView, @NonNull View bottomBorder,
      @NonNull TextView hyphen, @NonNull View topBorder, @NonNull CardView card,
      @NonNull TextView tripHeaderDate, @NonNull TextView tripHeaderDotSeparator,
      @NonNull TextView tripHeaderEndTime, @NonNull TextView tripHeaderEst,
      @NonNull TextView tripHeaderEstimatedEarnings, @NonNull TextView tripHeaderStartTime) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.hyphen = hyphen;
    this.topBorder = topBorder;
    this.card = card;
    this.tripHeaderDate = tripHeaderDate;
    this.tripHeaderDotSeparator = tripHeaderDotSeparator;
    this.tripHeaderEndTime = tripHeaderEndTime;
    this.tripHeaderEst = tripHeaderEst;
    this.tripHeaderEstimatedEarnings = tripHeaderEstimatedEarnings;
    this.tripHeaderStartTime = tripHeaderStartTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that parent only provides layout params; a true attachToParent
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.my_rides_header_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomBorder;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.hyphen;
      TextView hyphen = ViewBindings.findChildViewById(rootView, id);
      if (hyphen == null) {
        break missingId;
      }

      id = R.id.topBorder;
      View topBorder = ViewBindings.findChildViewById(rootView, id);
      if (topBorder == null) {
        break missingId;
      }

      // The root is the card, so this cast stands in for a lookup and can fail only with
      // ClassCastException, never with the missing-view exception.
      CardView card = (CardView) rootView;

      id = R.id.tripHeaderDate;
      TextView tripHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (tripHeaderDate == null) {
        break missingId;
      }

      // This id uses snake case while the field uses camel case; the id name is what must match
      // the layout.
      id = R.id.trip_header_dot_separator;
      TextView tripHeaderDotSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tripHeaderDotSeparator == null) {
        break missingId;
      }

      id = R.id.tripHeaderEndTime;
      TextView tripHeaderEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tripHeaderEndTime == null) {
        break missingId;
      }

      id = R.id.tripHeaderEst;
      TextView tripHeaderEst = ViewBindings.findChildViewById(rootView, id);
      if (tripHeaderEst == null) {
        break missingId;
      }

      id = R.id.tripHeaderEstimatedEarnings;
      TextView tripHeaderEstimatedEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tripHeaderEstimatedEarnings == null) {
        break missingId;
      }

      id = R.id.tripHeaderStartTime;
      TextView tripHeaderStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tripHeaderStartTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups return views; the root cast here matches the one made
      // for card.
      return new TripHeaderBinding((CardView) rootView, bottomBorder, hyphen, topBorder, card,
          tripHeaderDate, tripHeaderDotSeparator, tripHeaderEndTime, tripHeaderEst,
          tripHeaderEstimatedEarnings, tripHeaderStartTime);
    }
    // id is left at the first absent view's id; e.g. with the borders, hyphen and date present but
    // trip_header_dot_separator missing, the message names trip_header_dot_separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
