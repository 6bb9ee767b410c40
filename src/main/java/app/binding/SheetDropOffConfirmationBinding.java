/*
 * Wraps the drop-off confirmation sheet layout in an object with typed references to its
 * ConstraintLayout root, a message TextView and two MaterialButtons. The inflate overloads build
 * the view tree and hand it to bind, and bind can also take a tree built elsewhere. bind succeeds
 * only when all three children are found; otherwise it throws naming the first missing id.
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

/** Binds the views of layout/sheet_drop_off_confirmation.xml. */
public final class SheetDropOffConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton cancelButton;

  private SheetDropOffConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText, @NonNull MaterialButton actionButton,
      @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDropOffConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDropOffConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_drop_off_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDropOffConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // The generic lookup is cast to MaterialButton on assignment, so a view with this id but
      // another type throws ClassCastException rather than the missing-view error.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new SheetDropOffConfirmationBinding((ConstraintLayout) rootView, messageText,
          actionButton, cancelButton);
    }
    // id is the one whose lookup failed, and getResourceName renders it as a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
