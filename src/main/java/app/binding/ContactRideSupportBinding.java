/*
 * Wraps the inflated contact-support layout in an object that exposes its root ConstraintLayout
 * and three required child views as final fields. Both inflate overloads end in bind, and callers
 * can also pass an existing view straight to bind. bind looks each child up by id in a fixed
 * order. On the first one it cannot find, it throws a NullPointerException naming that id's
 * resource instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import com.teltanix.driver.view.supportMenuList.SupportMenuContainerView;

public final class ContactRideSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final SupportMenuContainerView supportMenu;

  @NonNull
  public final TextView toolbarTitle;

  private ContactRideSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exitButton, @NonNull SupportMenuContainerView supportMenu,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.supportMenu = supportMenu;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactRideSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactRideSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; a non-null parent only supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_contact_ride_support, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactRideSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // The supportMenu field is filled from the supportMenuView id, so a layout rename must
      // follow this id, not the field name.
      id = R.id.supportMenuView;
      SupportMenuContainerView supportMenu = ViewBindings.findChildViewById(rootView, id);
      if (supportMenu == null) {
        break missingId;
      }

      // This id constant comes from an R class in another package, and the view carrying it is
      // bound as a TextView.
      id = com.gallevo.R.id.toolbar;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ContactRideSupportBinding((ConstraintLayout) rootView, exitButton, supportMenu,
          toolbarTitle);
    }
    // For example, if exitButton is found but supportMenuView is absent, id still holds
    // R.id.supportMenuView and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
