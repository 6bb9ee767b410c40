/*
 * Wraps the view_contact_card layout, whose root is a MaterialCardView, and exposes its child
 * views and the card itself as typed fields. inflate creates the tree and passes it to bind. bind
 * looks up each child once and throws if any is absent, so every field is set whenever
 * construction succeeds. Callers that already hold a view tree can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView contactButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView statusIcon;

  private ContactCardBinding(@NonNull MaterialCardView rootView, @NonNull View bottomSpacer,
      @NonNull TextView contactButton, @NonNull TextView messageText,
      @NonNull MaterialCardView cardView, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.contactButton = contactButton;
    this.messageText = messageText;
    this.cardView = cardView;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below, so bind gets the card root rather than
    // the parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_contact_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactCardBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // Checks run in a fixed order and stop at the first absent view, whose id is left in id for
    // the exception message.
    missingId: {
      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.contactButton;
      TextView contactButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      // The message id is read from com.gallevo.R, not from the app's R class, so the layout's
      // message view must carry that resource id.
      id = com.gallevo.R.id.message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // cardView is the root itself, not a looked-up child, so it and getRoot() return the same
      // object and it needs no null check.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.statusIcon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new ContactCardBinding((MaterialCardView) rootView, bottomSpacer, contactButton,
          messageText, cardView, statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
