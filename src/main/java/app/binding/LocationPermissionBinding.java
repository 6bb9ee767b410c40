/*
 * Wraps the activity_location_permission layout, which is rooted at a LinearLayout, and exposes a
 * ButtonWithProgressView, the header and description texts and an image as typed fields. The
 * one-argument inflate delegates to the three-argument one, which inflates the layout and passes
 * the tree to bind. bind resolves each child once and throws on the first absent one, so every
 * field is non-null whenever an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import us.cylevik.common.view.ButtonWithProgressView;

public final class LocationPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWithProgressView permissionButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView imageView;

  private LocationPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWithProgressView permissionButton, @NonNull TextView descriptionText,
      @NonNull TextView headerText, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.permissionButton = permissionButton;
    this.descriptionText = descriptionText;
    this.headerText = headerText;
    this.imageView = imageView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind always gets the layout root; the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPermissionBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // Storing each id before its lookup lets the code after the block report the first view not
    // found, and the later lookups do not run.
    missingId: {
      id = R.id.LocationPermissionButton;
      ButtonWithProgressView permissionButton = (ButtonWithProgressView) ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.LocationPermissionDescriptionTextView;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.LocationPermissionHeaderTextView;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.LocationPermissionImageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LocationPermissionBinding((LinearLayout) rootView, permissionButton,
          descriptionText, headerText, imageView);
    }
    // The message carries the full resource name of the id, for example the
    // LocationPermissionButton entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
