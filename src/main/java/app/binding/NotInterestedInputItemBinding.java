/*
 * Wraps the view_not_interested_input_item layout, exposing an AppCompatEditText and a
 * MaterialRadioButton under a ConstraintLayout root. Views come either through inflate, which
 * inflates and then binds, or from a caller passing an already built view to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.teltanix.driver.R;

/**
 * Binding wrapper for the view created by view_not_interested_input_item layout file.
 *
 */
public final class NotInterestedInputItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final MaterialRadioButton selectionButton;

  private NotInterestedInputItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText inputText, @NonNull MaterialRadioButton selectionButton) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.selectionButton = selectionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotInterestedInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent set layout parameters without adding the
    // view; the caller's flag then decides whether to add it.
    View root = inflater.inflate(R.layout.view_not_interested_input_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotInterestedInputItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inputText;
      // A view of another type carrying this id throws ClassCastException here rather than
      // reaching the missing-view path.
      AppCompatEditText inputText = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.selectionButton;
      MaterialRadioButton selectionButton = (MaterialRadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectionButton == null) {
        break missingId;
      }

      return new NotInterestedInputItemBinding((ConstraintLayout) rootView, inputText,
          selectionButton);
    }
    // Only reached by a break, with id naming the first missing child in the order inputText, then
    // selectionButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
