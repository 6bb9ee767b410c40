/*
 * Binds the trip location instruction view, a ConstraintLayout with text views for location name,
 * address, instructions and their header, a riders header and a time. inflate creates the layout
 * and passes the root to bind, which finds the six texts by id in order and returns a binding only
 * when all exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class TripLocationInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView instructionsHeader;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView ridersHeader;

  @NonNull
  public final TextView time;

  private TripLocationInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView instructions,
      @NonNull TextView instructionsHeader, @NonNull TextView locationName,
      @NonNull TextView ridersHeader, @NonNull TextView time) {
    this.rootView = rootView;
    this.address = address;
    this.instructions = instructions;
    this.instructionsHeader = instructionsHeader;
    this.locationName = locationName;
    this.ridersHeader = ridersHeader;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripLocationInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attach stays false; adding happens below only on
    // request, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.trip_location_instruction_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripLocationInstructionBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Assigning id before every lookup is what lets the code after the block report which view was
    // absent.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.instructionsHeader;
      TextView instructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeader == null) {
        break missingId;
      }

      id = R.id.locationName;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.ridersHeader;
      TextView ridersHeader = ViewBindings.findChildViewById(rootView, id);
      if (ridersHeader == null) {
        break missingId;
      }

      // The time id comes from com.gallevo.R instead of the app's R class; the view in this layout
      // must carry that id for bind to succeed.
      id = com.gallevo.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // All six texts were found; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new TripLocationInstructionBinding((ConstraintLayout) rootView, address, instructions,
          instructionsHeader, locationName, ridersHeader, time);
    }
    // For example, if address and instructions are found but instructionsHeader is not, id equals
    // R.id.instructionsHeader and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
