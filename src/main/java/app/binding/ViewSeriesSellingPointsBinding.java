/*
 * Binds the view_series_selling_points layout, whose LinearLayout root holds a header TextView and
 * a RecyclerView. Only the three-argument inflate and bind are offered. bind looks up two children
 * and uses the root itself as sellingPointsContainer, so that field and rootView are the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSeriesSellingPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout sellingPointsContainer;

  @NonNull
  public final RecyclerView sellingPoints;

  private ViewSeriesSellingPointsBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull LinearLayout sellingPointsContainer, @NonNull RecyclerView sellingPoints) {
    this.rootView = rootView;
    this.header = header;
    this.sellingPointsContainer = sellingPointsContainer;
    this.sellingPoints = sellingPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeriesSellingPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only when asked; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.view_series_selling_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeriesSellingPointsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Not looked up: the root doubles as the container, so there is no null check and this cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout sellingPointsContainer = (LinearLayout) rootView;

      id = R.id.sellingPoints;
      RecyclerView sellingPoints = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sellingPoints == null) {
        break missingId;
      }

      return new ViewSeriesSellingPointsBinding((LinearLayout) rootView, header,
          sellingPointsContainer, sellingPoints);
    }
    // id here is header or sellingPoints, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
