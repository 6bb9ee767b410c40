/*
 * Binds a header layout holding two ImageViews and a TextView under a ConstraintLayout root.
 * inflate builds the tree and calls bind, which fetches the three children by id in a fixed order.
 * It returns a binding only when none is missing, and otherwise throws for the first missing one.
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

/** Binds the views of layout/header_standard.xml. */
public final class HeaderStandardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonLeft;

  @NonNull
  public final ImageView buttonRight;

  @NonNull
  public final TextView monthText;

  /**
   * Every argument comes from a successful lookup in bind, so the public fields are never null.
   */
  private HeaderStandardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonLeft,
      @NonNull ImageView buttonRight, @NonNull TextView monthText) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.monthText = monthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_standard, parent, false);
    // A true flag needs a non-null parent; the root is added before bind runs, so it stays in
    // parent if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderStandardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides what is reported: with buttonLeft and monthText both absent, only buttonLeft
      // is named, since the first break ends the search.
      id = R.id.buttonLeft;
      ImageView buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      ImageView buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      return new HeaderStandardBinding((ConstraintLayout) rootView, buttonLeft, buttonRight,
          monthText);
    }
    // Runs only after a break; id then holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
