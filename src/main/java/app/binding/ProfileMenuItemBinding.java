/*
 * Binds one profile menu item layout: two ImageViews and a description TextView below a
 * ConstraintLayout root. bind checks the three ids in order and throws on the first one missing.
 * inflate needs a parent for layout params and attaches the root only when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

/** A view binding class for the views in layout/view_profile_menu_item.xml. */
public final class ProfileMenuItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Bound under R.id.carrotIndicator; the view there must be an ImageView or a subclass, or bind
   * throws.
   */
  @NonNull public final ImageView carrotIndicator;

  @NonNull public final TextView description;

  /**
   * The last id checked, so it is reported as missing only when both earlier lookups succeeded.
   */
  @NonNull public final ImageView statusIcon;

  private ProfileMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carrotIndicator, @NonNull TextView description,
      @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.carrotIndicator = carrotIndicator;
    this.description = description;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first id that failed; for example, R.id.description when the
    // indicator was found.
    missingId: {
      id = R.id.carrotIndicator;
      ImageView carrotIndicator = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (carrotIndicator == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all three lookups succeed.
      return new ProfileMenuItemBinding((ConstraintLayout) rootView, carrotIndicator, description,
          statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the addView below does it when asked, so bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.view_profile_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
