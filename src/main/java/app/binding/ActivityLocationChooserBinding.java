/*
 * Gives typed, non-null references to the location chooser screen's toolbar, save button, list
 * with its empty-state text, header text and search field. bind checks these six children in
 * declaration order and fails on the first absent one. A layout edit that drops or renames any of
 * them therefore fails every caller at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/activity_location_chooser.xml. */
public final class ActivityLocationChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ListView locationChooserListView;

  @NonNull
  public final TextView locationChooserEmptyView;

  @NonNull
  public final TextView headerText;

  /**
   * This is the AppCompat SearchView. A framework android.widget.SearchView in the layout would
   * make bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final SearchView searchView;

  private ActivityLocationChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar, @NonNull MaterialButton saveButton,
      @NonNull ListView locationChooserListView, @NonNull TextView locationChooserEmptyView,
      @NonNull TextView headerText, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
    this.locationChooserListView = locationChooserListView;
    this.locationChooserEmptyView = locationChooserEmptyView;
    this.headerText = headerText;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout params be generated from parent,
    // while the flag below decides attachment.
    View root = inflater.inflate(R.layout.activity_location_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // A null result means no view under the root carries this id.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.locationChooserListView;
      ListView locationChooserListView = ViewBindings.findChildViewById(rootView, id);
      if (locationChooserListView == null) {
        break missingId;
      }

      id = R.id.locationChooserEmptyView;
      TextView locationChooserEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (locationChooserEmptyView == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The two TextView parameters are adjacent, so
      // swapping them would compile unnoticed.
      return new ActivityLocationChooserBinding((ConstraintLayout) rootView, toolbar, saveButton,
          locationChooserListView, locationChooserEmptyView, headerText, searchView);
    }
    // id still holds the first missing id here, since a successful pass returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
