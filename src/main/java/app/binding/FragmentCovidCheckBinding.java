/*
 * Holds direct references to the two buttons of the covid-check layout and to its ConstraintLayout
 * root, so callers avoid repeated view lookups. Both inflate overloads build a view tree and hand
 * it to bind, which finds each required child by ID and creates the immutable holder. bind can
 * also wrap a tree inflated elsewhere. A missing child makes bind throw instead of returning a
 * partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_covid_check.xml. */
public final class FragmentCovidCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton noSymptomsButton;

  @NonNull
  public final MaterialButton reportSymptomsButton;

  private FragmentCovidCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton noSymptomsButton, @NonNull MaterialButton reportSymptomsButton) {
    this.rootView = rootView;
    this.noSymptomsButton = noSymptomsButton;
    this.reportSymptomsButton = reportSymptomsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCovidCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCovidCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here: the parent, if given, only supplies layout parameters.
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_covid_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCovidCheckBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.noSymptomsButton;
      MaterialButton noSymptomsButton = ViewBindings.findChildViewById(rootView, id);
      if (noSymptomsButton == null) {
        break missingId;
      }

      id = R.id.reportSymptomsButton;
      MaterialButton reportSymptomsButton = ViewBindings.findChildViewById(rootView, id);
      if (reportSymptomsButton == null) {
        break missingId;
      }

      return new FragmentCovidCheckBinding((ConstraintLayout) rootView, noSymptomsButton,
          reportSymptomsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
