/*
 * Binds five children of an already inflated edit-number layout to typed fields; only bind is
 * offered, so the caller supplies the root view. bind checks the children in field order and
 * throws a NullPointerException naming the first id it cannot find. Otherwise it builds the
 * instance around the root, cast to ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonHeader;

  @NonNull
  public final MaterialButton editNumberButton;

  @NonNull
  public final TextView header;

  /**
   * Declared as a TextView, so the view under this id must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView newApplicationButton;

  @NonNull
  public final TextView numberMessage;

  /**
   * The parameter editValId3 receives the button found under R.id.editNumberButton and is stored
   * as editNumberButton. Arguments are matched by position, so the call in bind must follow this
   * parameter order.
   */
  private EditNumberBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonHeader,
      @NonNull MaterialButton editValId3, @NonNull TextView header,
      @NonNull TextView newApplicationButton, @NonNull TextView numberMessage) {
    this.rootView = rootView;
    this.buttonHeader = buttonHeader;
    this.editNumberButton = editValId3;
    this.header = header;
    this.newApplicationButton = newApplicationButton;
    this.numberMessage = numberMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonHeader;
      TextView buttonHeader = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeader == null) {
        break missingId;
      }

      id = R.id.editNumberButton;
      MaterialButton editNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (editNumberButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.newApplicationButton;
      TextView newApplicationButton = ViewBindings.findChildViewById(rootView, id);
      if (newApplicationButton == null) {
        break missingId;
      }

      id = R.id.numberMessage;
      TextView numberMessage = ViewBindings.findChildViewById(rootView, id);
      if (numberMessage == null) {
        break missingId;
      }

      return new EditNumberBinding((ConstraintLayout) rootView, buttonHeader, editNumberButton,
          header, newApplicationButton, numberMessage);
    }
    // Reached only after a null lookup; id still holds the failing view's id, which
    // getResourceName expands to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
