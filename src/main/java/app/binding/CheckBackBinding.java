/*
 * Gives typed access to view_check_back, a ConstraintLayout root holding three TextViews. Both
 * inflate overloads build the tree and pass it to bind. bind searches below the root for each
 * required id in a fixed order and builds the object only when all three are found; otherwise it
 * throws a NullPointerException naming the first id it missed. The fields are final, so a binding
 * keeps pointing at the views it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class CheckBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkBackHeader;

  @NonNull
  public final TextView checkBackSubHeader1;

  @NonNull
  public final TextView checkBackSubHeader2;

  private CheckBackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkBackHeader,
      @NonNull TextView checkBackSubHeader1, @NonNull TextView checkBackSubHeader2) {
    this.rootView = rootView;
    this.checkBackHeader = checkBackHeader;
    this.checkBackSubHeader1 = checkBackSubHeader1;
    this.checkBackSubHeader2 = checkBackSubHeader2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create layout parameters from it, but attaching is
    // left to the flag below. A true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_check_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBackBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkBackHeader;
      TextView checkBackHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkBackHeader == null) {
        break missingId;
      }

      id = R.id.checkBackSubHeader1;
      TextView checkBackSubHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBackSubHeader1 == null) {
        break missingId;
      }

      id = R.id.checkBackSubHeader2;
      TextView checkBackSubHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBackSubHeader2 == null) {
        break missingId;
      }

      return new CheckBackBinding((ConstraintLayout) rootView, checkBackHeader, checkBackSubHeader1,
          checkBackSubHeader2);
    }
    // Example: if checkBackSubHeader1 is absent, id still holds R.id.checkBackSubHeader1 and
    // checkBackSubHeader2 is not searched. getResourceName turns the number into the resource name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
