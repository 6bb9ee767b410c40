/*
 * Binds a key and value pair of text views inside a FrameLayout row. inflate creates the row,
 * optionally adds it to parent, and passes it to bind. bind finds vehicleKey, then vehicleValue,
 * and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VehiclePropertyRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView vehicleKey;

  @NonNull
  public final TextView vehicleValue;

  private VehiclePropertyRowBinding(@NonNull FrameLayout rootView, @NonNull TextView vehicleKey,
      @NonNull TextView vehicleValue) {
    this.rootView = rootView;
    this.vehicleKey = vehicleKey;
    this.vehicleValue = vehicleValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehiclePropertyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached so the binding wraps the row itself. Parent only supplies
    // layout params until addView attaches it, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.view_vehicle_property_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehiclePropertyRowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.vehicleKey;
      TextView vehicleKey = ViewBindings.findChildViewById(rootView, id);
      if (vehicleKey == null) {
        break missingId;
      }

      id = R.id.vehicleValue;
      TextView vehicleValue = ViewBindings.findChildViewById(rootView, id);
      if (vehicleValue == null) {
        break missingId;
      }

      return new VehiclePropertyRowBinding((FrameLayout) rootView, vehicleKey, vehicleValue);
    }
    // With both views absent, the message names vehicleKey, since the break happens at the first
    // lookup and id is not changed after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
