/*
 * Binds one contact row layout, R.layout.view_contact_user_row. Its ConstraintLayout root holds
 * call and message buttons, a separator, a header and a name. inflate builds the row under an
 * optional parent, and bind resolves the five children by id. container is the root itself, so the
 * row exposes it under two names. Only the three-argument inflate exists, so every caller states
 * the parent and whether to attach.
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

import com.teltanix.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactUserRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final View contactSeparator;

  /**
   * Same reference as rootView; bind obtains it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView messageButton;

  @NonNull
  public final TextView name;

  /**
   * container is the last parameter although its field is declared before header. bind must follow
   * this signature's order, not the field order.
   */
  private ContactUserRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView callButton,
      @NonNull View contactSeparator, @NonNull TextView header, @NonNull ImageView messageButton,
      @NonNull TextView name, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.contactSeparator = contactSeparator;
    this.header = header;
    this.messageButton = messageButton;
    this.name = name;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the returned View the row root; a non-null parent only contributes LayoutParams
    // here.
    View root = inflater.inflate(R.layout.view_contact_user_row, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUserRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the throw.
    int id;
    missingId: {
      id = R.id.callButton;
      // A child with this id that is not an ImageView fails the cast with ClassCastException,
      // bypassing the missing-id message.
      ImageView callButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.contactSeparator;
      View contactSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contactSeparator == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.messageButton;
      ImageView messageButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // No id check applies here, so container is never the id named in the error. A root that is
      // not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // rootView and container receive the same object.
      return new ContactUserRowBinding((ConstraintLayout) rootView, callButton, contactSeparator,
          header, messageButton, name, container);
    }
    // For example, with only name absent, id still holds R.id.name and the message ends in
    // :id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
