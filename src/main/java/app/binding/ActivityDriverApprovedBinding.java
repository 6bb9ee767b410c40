/*
 * Holds typed references to the four child views of the activity_driver_approved layout, under a
 * ConstraintLayout root. Callers either inflate the layout with one of the inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which looks up every view by id
 * and builds the binding only if all of them are found.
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

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/**
 * Instances are made only by bind, so every public field is non-null once a binding exists. The
 * fields are final and never reassigned.
 */
public final class ActivityDriverApprovedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView logoHeader;

  @NonNull
  public final MaterialButton signInButton;

  private ActivityDriverApprovedBinding(@NonNull ConstraintLayout root, @NonNull TextView body,
      @NonNull TextView header, @NonNull ImageView logoHeader,
      @NonNull MaterialButton signInButton) {
    this.root = root;
    this.body = body;
    this.header = header;
    this.logoHeader = logoHeader;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDriverApprovedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriverApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards still takes layout params from the parent but
    // leaves attaching to the flag. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.activity_driver_approved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDriverApprovedBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logoHeader;
      ImageView logoHeader = ViewBindings.findChildViewById(rootView, id);
      if (logoHeader == null) {
        break missingId;
      }

      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with a ClassCastException.
      return new ActivityDriverApprovedBinding((ConstraintLayout) rootView, body, header, logoHeader,
          signInButton);
    }
    // Reached only by a break. id then holds the first id whose lookup came back null: for example
    // R.id.header when body was found but header was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
