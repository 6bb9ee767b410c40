/*
 * Holds references to the parts of a dismissible inline message layout: a FrameLayout root with a
 * dismiss icon, an info icon and a message text. inflate builds the tree from its layout resource
 * and passes the root to bind. bind looks up each child in a fixed order and returns the binding,
 * or throws for the first child it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DismissibleMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView message;

  private DismissibleMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView dismissButton,
      @NonNull ImageView infoIcon, @NonNull TextView message) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.infoIcon = infoIcon;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DismissibleMessageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing child view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path, with id still set to the
    // missing view's resource; every path through the block ends in either a break or a return.
    missingId: {
      id = R.id.dismissButton;
      ImageView dismissButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // The message id is taken from com.gallevo.R instead of the app's R, so the layout's text
      // view must use this id.
      id = com.gallevo.R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new DismissibleMessageBinding((FrameLayout) rootView, dismissButton, infoIcon,
          message);
    }
    // For example, if only infoIcon is absent, id is R.id.infoIcon here and the message ends with
    // that resource's full name in package:id/infoIcon form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DismissibleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params for the root; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_dismissible_inline_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
