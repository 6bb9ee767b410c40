/*
 * Wraps the address_simple_row_view layout, exposing its addressNumber and addressText text views
 * under a ConstraintLayout root. inflate creates the view and hands it to bind, which looks up
 * both views and throws if either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class AddressSimpleRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView addressNumber;

  @NonNull
  public final TextView addressText;

  private AddressSimpleRowViewBinding(@NonNull ConstraintLayout root,
      @NonNull TextView addressNumber, @NonNull TextView addressText) {
    this.root = root;
    this.addressNumber = addressNumber;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only a three-argument inflate exists here, so callers supply a parent, or null with
   * attachToParent false.
   */
  @NonNull
  public static AddressSimpleRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row's own root, which bind expects.
    // Attaching to the parent happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.address_simple_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSimpleRowViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // addressNumber is checked first, so if both views are absent the error names addressNumber.
    missingId: {
      id = R.id.addressNumber;
      TextView addressNumber = ViewBindings.findChildViewById(rootView, id);
      if (addressNumber == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      return new AddressSimpleRowViewBinding((ConstraintLayout) rootView, addressNumber,
          addressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
