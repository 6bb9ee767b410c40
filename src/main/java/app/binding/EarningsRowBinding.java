/*
 * Holds typed references to the two text views of the earnings row layout and to its
 * ConstraintLayout root. inflate builds the view tree without attaching it, optionally adds it to
 * the parent itself, and hands the root to bind. bind looks up each child by id and throws at once
 * if one is absent.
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

public final class EarningsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView earnings;

  @NonNull
  public final TextView title;

  private EarningsRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView earnings,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.earnings = earnings;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarningsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // attaching it. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.earnings_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarningsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.earnings;
      TextView earnings = ViewBindings.findChildViewById(rootView, id);
      if (earnings == null) {
        break missingId;
      }

      // Unlike earnings, this id comes from another package's R class.
      id = com.gallevo.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EarningsRowBinding((ConstraintLayout) rootView, earnings, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
