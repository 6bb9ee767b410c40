/*
 * Wraps an inflated location result row as one object holding final references to its root and to
 * its street and city TextViews. inflate produces the row and passes its root to bind. bind
 * requires both children and throws an exception naming the first one that is missing.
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

/** Binds the views of layout/location_result_row.xml. */
public final class LocationResultRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView streetText;

  @NonNull
  public final TextView cityText;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private LocationResultRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView streetText,
      @NonNull TextView cityText) {
    this.rootView = rootView;
    this.streetText = streetText;
    this.cityText = cityText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationResultRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationResultRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_result_row, parent, false);
    // parent must be non-null whenever this flag is true. The root was inflated detached, so it
    // has no earlier parent to conflict with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationResultRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.streetText;
      TextView streetText = ViewBindings.findChildViewById(rootView, id);
      if (streetText == null) {
        break missingId;
      }

      // Reached only after streetText is found, so if both children are absent, streetText is the
      // one reported.
      id = R.id.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new LocationResultRowBinding((ConstraintLayout) rootView, streetText, cityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
