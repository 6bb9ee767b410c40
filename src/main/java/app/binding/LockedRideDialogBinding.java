/*
 * Gathers the views of an inflated locked-ride dialog into one object: the root, two
 * MaterialButtons and three TextViews, each final and set once. inflate builds the hierarchy
 * without attaching it, optionally adds it to a parent, and hands the root to bind. bind looks up
 * the five children in order and either constructs the object or throws, naming the first absent
 * id.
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

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/locked_ride_dialog.xml. */
public final class LockedRideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a MaterialButton in the layout; any other view class under this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton learnMoreButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView qualificationLabel;

  private LockedRideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton learnMoreButton, @NonNull MaterialButton closeButton,
      @NonNull TextView header, @NonNull TextView body, @NonNull TextView qualificationLabel) {
    this.rootView = rootView;
    this.learnMoreButton = learnMoreButton;
    this.closeButton = closeButton;
    this.header = header;
    this.body = body;
    this.qualificationLabel = qualificationLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockedRideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the dialog root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockedRideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the dialog root and not the parent.
    View root = inflater.inflate(R.layout.locked_ride_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockedRideDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.learnMoreButton;
      MaterialButton learnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      // R.id.closeButton is also looked up by LocationChooserBinding; the search runs only below
      // this rootView, so only this dialog's view can match.
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.qualificationLabel;
      TextView qualificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualificationLabel == null) {
        break missingId;
      }

      // Every child has been found by this point. The only failure left is a ClassCastException if
      // the root is not a ConstraintLayout.
      return new LockedRideDialogBinding((ConstraintLayout) rootView, learnMoreButton, closeButton,
          header, body, qualificationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with header missing, the buttons are found, the third lookup breaks out, and the
    // message names R.id.header.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
