/*
 * Binds the address_view layout, whose ConstraintLayout root holds two text views, mainText and
 * suffix. Inflate creates the layout, and bind looks both views up by id, throwing if either is
 * missing.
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

/** Binds the views of layout/address_view.xml. */
public final class AddressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView suffix;

  private AddressViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mainText,
      @NonNull TextView suffix) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.suffix = suffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without LayoutParams from a container, so
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.address_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressViewBinding bind(@NonNull View rootView) {
    int id;
    // mainText is checked before suffix, so when both are missing the exception names mainText.
    missingId: {
      id = R.id.mainText;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.suffix;
      TextView suffix = ViewBindings.findChildViewById(rootView, id);
      if (suffix == null) {
        break missingId;
      }

      return new AddressViewBinding((ConstraintLayout) rootView, mainText, suffix);
    }
    // When only suffix is absent, id holds R.id.suffix at this point, and the readable name ends
    // in id/suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
