/*
 * Wraps one inflated address row layout, holding its root FrameLayout plus the bullet view and
 * label text so callers reach them without repeated lookups. inflate builds the view from the
 * layout resource and hands it to bind, which looks up each child by id and either returns a
 * filled binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class AddressItemGreenDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bullet;

  @NonNull
  public final TextView label;

  private AddressItemGreenDotBinding(@NonNull FrameLayout rootView, @NonNull View bullet,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemGreenDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent's
    // layout params; adding it afterwards keeps one path for both cases, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.address_item_green_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemGreenDotBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new AddressItemGreenDotBinding((FrameLayout) rootView, bullet, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
