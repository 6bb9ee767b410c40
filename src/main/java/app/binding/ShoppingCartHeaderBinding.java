/*
 * Wraps the view_shopping_cart_header layout, which is rooted at a ConstraintLayout, and exposes a
 * background view and three text views as typed fields. inflate builds the tree and hands it to
 * bind. bind resolves each child once and throws with the resource name of the first absent one.
 * Callers that hold an existing tree can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShoppingCartHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView timerText;

  private ShoppingCartHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull TextView footerText, @NonNull TextView headerText,
      @NonNull TextView timerText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.footerText = footerText;
    this.headerText = headerText;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added to the parent below, so bind gets the header
    // root. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_shopping_cart_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartHeaderBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // id is written before each lookup, so a break leaves it naming the first view not found.
    missingId: {
      id = R.id.backgroundView;
      // backgroundView is kept as a plain View with no cast, so a view of any type with this id is
      // accepted.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ShoppingCartHeaderBinding((ConstraintLayout) rootView, backgroundView, footerText,
          headerText, timerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
