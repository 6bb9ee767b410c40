/*
 * Holds typed references to the five required children of a layout rooted in a ConstraintLayout:
 * header and body text plus delete, sign-out and cancel buttons. The static bind method is the
 * only way to get an instance. It checks each child before the private constructor runs and
 * throws, naming the first one absent. No inflate method is offered, so the views must already
 * exist.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class DeleteSignOutBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final TextView body;

  public final MaterialButton cancelButton;

  public final MaterialButton deleteButton;

  public final TextView header;

  public final MaterialButton signOutButton;

  private DeleteSignOutBinding(ConstraintLayout root, TextView body, MaterialButton cancelButton,
      MaterialButton deleteButton, TextView header, MaterialButton signOutButton) {
    this.root = root;
    this.body = body;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.header = header;
    this.signOutButton = signOutButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Children are searched in the order body, cancelButton, deleteButton, header, signOutButton. If
   * deleteButton and signOutButton are both missing, only deleteButton is named in the exception.
   */
  public static DeleteSignOutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      MaterialButton signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type fails with
      // ClassCastException only once all five children were found.
      return new DeleteSignOutBinding((ConstraintLayout) rootView, body, cancelButton, deleteButton,
          header, signOutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
