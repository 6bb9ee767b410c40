/*
 * Holds typed references to the bullet view and label text of the address_item_grey_dot layout,
 * whose root is a FrameLayout. The inflate method inflates the layout and hands the root to bind,
 * which finds both children and calls the private constructor.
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

public final class AddressItemGreyDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bullet;

  @NonNull
  public final TextView label;

  private AddressItemGreyDotBinding(@NonNull FrameLayout rootView, @NonNull View bullet,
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
  public static AddressItemGreyDotBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
    // The parent is passed with false so the inflater can take layout parameters from it without
    // attaching. Attaching happens on the next line only when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.address_item_grey_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemGreyDotBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first view not
    // found. For example, with bullet present and label absent, the message ends in the full
    // resource name of label.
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

      return new AddressItemGreyDotBinding((FrameLayout) rootView, bullet, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
