/*
 * Turns the trip_header_data_row_view layout into a binding over a ConstraintLayout root and
 * eleven required children. These are four label/value TextView pairs (duration, end time,
 * estimated fare, next check-in), a message header TextView, a background View and a Space. Unlike
 * the activity bindings, this one offers only the three-argument inflate, so every caller must
 * name the parent and say whether to attach. bind checks the children in declaration order and
 * throws on the first one it cannot find, naming its resource ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripHeaderDataRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView endTimeLabel;

  @NonNull
  public final TextView endTimeValue;

  @NonNull
  public final TextView estFareLabel;

  @NonNull
  public final TextView estFareValue;

  /**
   * Typed as plain View, so any view class under this ID satisfies the binding, and bind applies
   * no cast to it.
   */
  @NonNull
  public final View footerBackground;

  /**
   * Must be an android.widget.Space in the layout; any other class under this ID fails the cast in
   * bind.
   */
  @NonNull
  public final Space footerSpacer;

  @NonNull
  public final TextView messageHeader;

  @NonNull
  public final TextView nextCheckInLabel;

  @NonNull
  public final TextView nextCheckInValue;

  private TripHeaderDataRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationLabel, @NonNull TextView durationValue,
      @NonNull TextView endTimeLabel, @NonNull TextView endTimeValue,
      @NonNull TextView estFareLabel, @NonNull TextView estFareValue,
      @NonNull View footerBackground, @NonNull Space footerSpacer,
      @NonNull TextView messageHeader, @NonNull TextView nextCheckInLabel,
      @NonNull TextView nextCheckInValue) {
    this.rootView = rootView;
    this.durationLabel = durationLabel;
    this.durationValue = durationValue;
    this.endTimeLabel = endTimeLabel;
    this.endTimeValue = endTimeValue;
    this.estFareLabel = estFareLabel;
    this.estFareValue = estFareValue;
    this.footerBackground = footerBackground;
    this.footerSpacer = footerSpacer;
    this.messageHeader = messageHeader;
    this.nextCheckInLabel = nextCheckInLabel;
    this.nextCheckInValue = nextCheckInValue;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the ConstraintLayout
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripHeaderDataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters, because attachToRoot is false; the
    // returned view is the row's root.
    View root = inflater.inflate(R.layout.trip_header_data_row_view, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripHeaderDataRowBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.durationLabel;
      TextView durationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.durationValue;
      TextView durationValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.endTimeLabel;
      TextView endTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.endTimeValue;
      TextView endTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTimeValue == null) {
        break missingId;
      }

      id = R.id.estFareLabel;
      TextView estFareLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estFareLabel == null) {
        break missingId;
      }

      id = R.id.estFareValue;
      TextView estFareValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estFareValue == null) {
        break missingId;
      }

      id = R.id.footerBackground;
      // Since no cast is made, absence is the only way this lookup can fail.
      View footerBackground = ViewBindings.findChildViewById(rootView, id);
      if (footerBackground == null) {
        break missingId;
      }

      id = R.id.footerSpacer;
      // A view under this ID that is not a Space raises ClassCastException rather than the
      // missing-view error.
      Space footerSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (footerSpacer == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      TextView messageHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.nextCheckInLabel;
      TextView nextCheckInLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextCheckInLabel == null) {
        break missingId;
      }

      id = R.id.nextCheckInValue;
      TextView nextCheckInValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextCheckInValue == null) {
        break missingId;
      }

      // Requires the layout's top-level view to be a ConstraintLayout.
      return new TripHeaderDataRowBinding((ConstraintLayout) rootView, durationLabel,
          durationValue, endTimeLabel, endTimeValue, estFareLabel, estFareValue, footerBackground,
          footerSpacer, messageHeader, nextCheckInLabel, nextCheckInValue);
    }
    // For example, if nextCheckInValue is absent, the ten earlier lookups pass and id holds
    // R.id.nextCheckInValue, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
