/*
 * Inflates or wraps the weekly_earnings_view layout, whose ConstraintLayout root holds the single
 * weeklyEarningsTotal text view. Both inflate overloads lead to bind, which looks that view up by
 * id and throws with the id's resource name if it is absent.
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

/** Binds the views of layout/weekly_earnings_view.xml. */
public final class WeeklyEarningsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView weeklyEarningsTotal;

  private WeeklyEarningsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView weeklyEarningsTotal) {
    this.rootView = rootView;
    this.weeklyEarningsTotal = weeklyEarningsTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyEarningsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeeklyEarningsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that root is the layout's own view, not the parent, and attaches it
    // by hand only when asked.
    View root = inflater.inflate(R.layout.weekly_earnings_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyEarningsViewBinding bind(@NonNull View rootView) {
    // With only one lookup, id on a break is always R.id.weeklyEarningsTotal.
    int id;
    missingId: {
      id = R.id.weeklyEarningsTotal;
      TextView weeklyEarningsTotal = ViewBindings.findChildViewById(rootView, id);
      if (weeklyEarningsTotal == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new WeeklyEarningsViewBinding((ConstraintLayout) rootView, weeklyEarningsTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
