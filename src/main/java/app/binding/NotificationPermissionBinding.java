/*
 * Binds the activity_notification_permission layout: a ConstraintLayout root holding an action
 * button, a bell icon, header, body and secondary text, and a skip control typed as a TextView. It
 * adds a one-argument inflate for callers with no parent. bind checks the six child ids in
 * declaration order and throws for the first one absent.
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

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/**
 * Binding wrapper for the view created by activity_notification_permission layout file.
 *
 */
public final class NotificationPermissionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView secondaryDescription;

  @NonNull
  public final TextView skipButton;

  private NotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ImageView bellIcon, @NonNull TextView body,
      @NonNull TextView header, @NonNull TextView secondaryDescription,
      @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bellIcon = bellIcon;
    this.body = body;
    this.header = header;
    this.secondaryDescription = secondaryDescription;
    this.skipButton = skipButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container supplies layout parameters, and attachToParent must stay
    // false because adding to null would throw.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermissionBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a break leaves the block it holds the id that
    // failed; if only skipButton is missing, the first five lookups succeed and the message names
    // skipButton.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.bellIcon;
      ImageView bellIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.secondaryDescription;
      TextView secondaryDescription = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryDescription == null) {
        break missingId;
      }

      id = R.id.skipButton;
      // Bound as a TextView, so any TextView subclass with this id, Button included, passes the
      // cast.
      TextView skipButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new NotificationPermissionBinding((ConstraintLayout) rootView, actionButton, bellIcon,
          body, header, secondaryDescription, skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
