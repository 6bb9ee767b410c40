/*
 * Binds the view_help_contact_row layout, whose ConstraintLayout root holds three ImageViews, two
 * TextViews and two plain Views, to typed final fields. bind looks up those seven children in
 * order and throws, naming the first one absent. The eighth field, contactRow, is not looked up
 * but is taken from the root itself. The three-argument inflate is the only inflate path, and it
 * ends in bind.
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

public final class HelpContactRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView callButton;

  public final ImageView contactCheckMark;

  public final View contactSeparator;

  public final TextView header;

  public final View iconGuideline;

  public final ImageView messageButton;

  public final TextView name;

  /**
   * The same object as rootView, so listeners or state set on either one affect both.
   */
  public final ConstraintLayout contactRow;

  private HelpContactRowBinding(ConstraintLayout rootView, ImageView callButton,
      ImageView contactCheckMark, View contactSeparator, TextView header, View iconGuideline,
      ImageView messageButton, TextView name, ConstraintLayout contactRow) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.contactCheckMark = contactCheckMark;
    this.contactSeparator = contactSeparator;
    this.header = header;
    this.iconGuideline = iconGuideline;
    this.messageButton = messageButton;
    this.name = name;
    this.contactRow = contactRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpContactRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the next step so the root
    // itself is returned.
    View root = inflater.inflate(R.layout.view_help_contact_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpContactRowBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.callButton;
      ImageView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.contactCheckMark;
      ImageView contactCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (contactCheckMark == null) {
        break missingId;
      }

      id = R.id.contactSeparator;
      View contactSeparator = ViewBindings.findChildViewById(rootView, id);
      if (contactSeparator == null) {
        break missingId;
      }

      // Only views under this root are searched, so a header elsewhere in the window is never
      // picked up here.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconGuideline;
      View iconGuideline = ViewBindings.findChildViewById(rootView, id);
      if (iconGuideline == null) {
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

      // findChildViewById never matches the root itself, so the row is taken by casting the root
      // instead of by lookup.
      ConstraintLayout contactRow = (ConstraintLayout) rootView;

      // The root is passed twice, as rootView and as contactRow; both casts throw
      // ClassCastException if the root is not a ConstraintLayout.
      return new HelpContactRowBinding((ConstraintLayout) rootView, callButton, contactCheckMark,
          contactSeparator, header, iconGuideline, messageButton, name, contactRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
