/*
 * Holds typed references to the eight children of the copy-nav-address view under a
 * ConstraintLayout root. inflate creates the layout without letting the inflater attach it,
 * optionally adds it to the given parent, then passes it to bind. bind checks each required id in
 * turn and throws on the first one that is absent. Only the three-argument inflate exists here, so
 * callers must pass a parent argument, which may be null when not attaching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/**
 * A view binding holder for the view_copy_nav_address.xml layout file.
 */
public final class CopyNavAddressBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final TextView addressBody;

  public final TextView addressHeader;

  public final View backgroundView;

  public final View bottomShadow;

  public final View bottomSpacerView;

  public final ImageView copyButton;

  public final TextView instructions;

  public final ImageView pinIcon;

  /**
   * Private so instances come only from bind, which has already checked every view for null.
   */
  private CopyNavAddressBinding(ConstraintLayout root, TextView addressBody,
      TextView addressHeader, View backgroundView, View bottomShadow, View bottomSpacerView,
      ImageView copyButton, TextView instructions, ImageView pinIcon) {
    this.root = root;
    this.addressBody = addressBody;
    this.addressHeader = addressHeader;
    this.backgroundView = backgroundView;
    this.bottomShadow = bottomShadow;
    this.bottomSpacerView = bottomSpacerView;
    this.copyButton = copyButton;
    this.instructions = instructions;
    this.pinIcon = pinIcon;
  }

  /**
   * Uses the same labeled-block scheme as the other bindings. id holds the lookup in progress, so
   * a null result breaks out with the right id for the error. Eight lookups run in order from
   * addressBody to pinIcon.
   */
  public static CopyNavAddressBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.addressBody;
      TextView addressBody = ViewBindings.findChildViewById(rootView, id);
      if (addressBody == null) {
        break missingId;
      }

      id = R.id.addressHeader;
      TextView addressHeader = ViewBindings.findChildViewById(rootView, id);
      if (addressHeader == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.bottomShadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.bottomSpacerView;
      View bottomSpacerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacerView == null) {
        break missingId;
      }

      id = R.id.copyButton;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.instructions;
      TextView instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }

      id = R.id.pinIcon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound view is not a ConstraintLayout.
      return new CopyNavAddressBinding((ConstraintLayout) rootView, addressBody, addressHeader,
          backgroundView, bottomShadow, bottomSpacerView, copyButton, instructions, pinIcon);
    }
    // getResourceName maps the failing id to its resource name; a missing copyButton gives a
    // message ending in id/copyButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CopyNavAddressBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // A null root with attachToRoot false works; attachToRoot true with a null root fails at
    // addView.
    View rootView = inflater.inflate(R.layout.view_copy_nav_address, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
