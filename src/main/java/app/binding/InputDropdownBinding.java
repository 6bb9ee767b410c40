/*
 * Wraps an inflated dropdown input hierarchy as one object whose final fields point at the root
 * and four children: an AutoCompleteTextView, two TextViews and a plain View. inflate builds the
 * hierarchy and passes its root to bind. bind looks up each child in a fixed order, and the first
 * missing one stops the search and becomes an exception, so no instance is built with a missing
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/input_dropdown.xml. */
public final class InputDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView autocomplete;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final TextView errorMessage;

  /**
   * Typed only as View, so any widget class under this id binds without a cast failure.
   */
  @NonNull
  public final View autocompleteBorder;

  private InputDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView autocomplete, @NonNull TextView headerView,
      @NonNull TextView errorMessage, @NonNull View autocompleteBorder) {
    this.rootView = rootView;
    this.autocomplete = autocomplete;
    this.headerView = headerView;
    this.errorMessage = errorMessage;
    this.autocompleteBorder = autocompleteBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with no parent and no attach; the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching. With attachToRoot true, inflate would return the
    // parent rather than the item root, and bind needs the item root.
    View root = inflater.inflate(R.layout.input_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.autocomplete;
      // The result type is inferred from this assignment, so a view of another class under this id
      // fails with ClassCastException rather than returning null.
      AutoCompleteTextView autocomplete = ViewBindings.findChildViewById(rootView, id);
      if (autocomplete == null) {
        break missingId;
      }

      id = R.id.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.autocompleteBorder;
      View autocompleteBorder = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteBorder == null) {
        break missingId;
      }

      return new InputDropdownBinding((ConstraintLayout) rootView, autocomplete, headerView,
          errorMessage, autocompleteBorder);
    }
    // Example: if errorMessage is absent, the first two lookups succeed, the third breaks out with
    // id equal to R.id.errorMessage, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
