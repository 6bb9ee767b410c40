/*
 * Binds the view_vehicle_item_row layout: a ConstraintLayout row with a header TextView and a
 * RecyclerView. inflate creates the row, optionally attaches it, then calls bind, which fetches
 * header and vehiclePropertiesList in that order and throws a NullPointerException naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

/**
 * Binding wrapper for the view created by view_vehicle_item_row layout file.
 *
 */
public final class VehicleItemRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView vehiclePropertiesList;

  private VehicleItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull RecyclerView vehiclePropertiesList) {
    this.rootView = rootView;
    this.header = header;
    this.vehiclePropertiesList = vehiclePropertiesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_vehicle_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleItemRowBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; a row lacking vehiclePropertiesList passes the header check
    // and breaks on the second lookup, so the message names vehiclePropertiesList.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.vehiclePropertiesList;
      RecyclerView vehiclePropertiesList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (vehiclePropertiesList == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children are found, so a missing child is
      // reported before a wrong root type.
      return new VehicleItemRowBinding((ConstraintLayout) rootView, header, vehiclePropertiesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
