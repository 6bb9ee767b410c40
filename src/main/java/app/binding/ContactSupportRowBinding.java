/*
 * Holds typed references to the views of one contact-support row. inflate builds the row from its
 * layout resource without attaching it, adds it to the parent only on request, and hands the root
 * to bind. bind looks up each child by id in a fixed order and either returns a binding holding
 * all of them or throws with the resource name of the first id it could not find. Each reference
 * is set once in the private constructor, so instances come only from inflate or bind.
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

import com.teltanix.driver.R;

public final class ContactSupportRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final TextView noPhoneNumLabel;

  /**
   * Same object as the root view. It is taken by casting the root rather than by lookup, because
   * ViewBindings.findChildViewById searches only below the root and never returns the root itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ContactSupportRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callButton, @NonNull View contactSeparator, @NonNull TextView header,
      @NonNull ImageView messageButton, @NonNull TextView name, @NonNull TextView noPhoneNumLabel,
      @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.contactSeparator = contactSeparator;
    this.header = header;
    this.messageButton = messageButton;
    this.name = name;
    this.noPhoneNumLabel = noPhoneNumLabel;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSupportRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // the parent without adding the view; adding is done below. When attachToParent is true the
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_contact_support_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSupportRowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.callButton;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.contactSeparator;
      View contactSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contactSeparator == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.messageButton;
      ImageView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noPhoneNumLabel;
      TextView noPhoneNumLabel = ViewBindings.findChildViewById(rootView, id);
      if (noPhoneNumLabel == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ContactSupportRowBinding((ConstraintLayout) rootView, callButton, contactSeparator,
          header, messageButton, name, noPhoneNumLabel, rootLayout);
    }
    // Reached only through a break, with id holding the first lookup that failed. Because lookups
    // run in field order, if both name and noPhoneNumLabel are absent the message names name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
