/*
 * Turns the view_help_item_row layout into a binding with three looked-up children and an
 * itemLayout field that is the ConstraintLayout root itself. inflate builds the row and passes it
 * to bind. bind fails with a NullPointerException naming the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHelpItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carrotIndicator;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView helpIcon;

  /**
   * Refers to the same object as rootView; it is the public way to reach the root besides getRoot.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  private ViewHelpItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carrotIndicator, @NonNull TextView description,
      @NonNull ImageView helpIcon, @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.carrotIndicator = carrotIndicator;
    this.description = description;
    this.helpIcon = helpIcon;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row root rather than the parent, because attachToRoot is false; addView below
    // needs a non-null parent when attaching.
    View root = inflater.inflate(R.layout.view_help_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpItemRowBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the three lookups skips to the error path with id naming the missing
    // view.
    missingId: {
      id = R.id.carrotIndicator;
      ImageView carrotIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (carrotIndicator == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      ImageView helpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      // Taken by casting rootView directly rather than by searching by ID. If the layout's
      // top-level view is not a ConstraintLayout, this line throws ClassCastException.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      return new ViewHelpItemRowBinding((ConstraintLayout) rootView, carrotIndicator, description,
          helpIcon, itemLayout);
    }
    // For example, if helpIcon is absent, id holds R.id.helpIcon and its resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
