/*
 * Holds typed references to the LinearLayout root and the two TextViews of the available_tab_view
 * layout. The view comes either from inflate, which builds it and hands it to bind, or from a
 * caller passing an existing view straight to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

/**
 * Binding wrapper for the view created by available_tab_view layout file.
 *
 */
public final class AvailableTabBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableDayOfMonth;

  @NonNull
  public final TextView availableDayOfWeek;

  private AvailableTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableDayOfMonth, @NonNull TextView availableDayOfWeek) {
    this.rootView = rootView;
    this.availableDayOfMonth = availableDayOfMonth;
    this.availableDayOfWeek = availableDayOfWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; when attachToParent is
    // true the view is added on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.available_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableTabBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first missing view; a
    // layout lacking available_day_of_week reports that id.
    int id;
    missingId: {
      id = R.id.available_day_of_month;
      TextView availableDayOfMonth = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (availableDayOfMonth == null) {
        break missingId;
      }

      id = R.id.available_day_of_week;
      TextView availableDayOfWeek = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (availableDayOfWeek == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are found, so a missing child is
      // reported before a wrong root type.
      return new AvailableTabBinding((LinearLayout) rootView, availableDayOfMonth,
          availableDayOfWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
