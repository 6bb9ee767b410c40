/*
 * Gives typed access to the views of one contact row from the view_contact_user_item layout. Only
 * the three-argument inflate exists, so callers always supply the parent and the attach choice. It
 * inflates the row detached, optionally attaches it, and then bind resolves five children and
 * reuses the root as container.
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

public final class ContactUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root view; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView callButton;

  @NonNull
  public final View contactSeparator;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView messageButton;

  @NonNull
  public final TextView name;

  private ContactUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView callButton,
      @NonNull View contactSeparator, @NonNull TextView header, @NonNull ImageView messageButton,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.container = container;
    this.callButton = callButton;
    this.contactSeparator = contactSeparator;
    this.header = header;
    this.messageButton = messageButton;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's own root, which bind needs; attaching is done
    // separately, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_contact_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUserItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the exception below.
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id already
    // naming that view; for example, a missing header leaves id at R.id.header and the message
    // names it.
    missingId: {
      id = R.id.callButton;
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

      // The root doubles as container, so the constructor receives the same ConstraintLayout
      // twice; a root of another type throws ClassCastException.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      return new ContactUserItemBinding((ConstraintLayout) rootView, container, callButton,
          contactSeparator, header, messageButton, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
