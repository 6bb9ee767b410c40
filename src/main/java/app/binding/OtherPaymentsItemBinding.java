/*
 * Binds a small item layout with three text views (description, earnings and memo) under a
 * ConstraintLayout root. inflate creates the tree and can attach it to a parent, then hands it to
 * bind. bind resolves each text view by ID and throws on the first one that is absent, so a
 * returned binding always has all three.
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

import com.teltanix.driver.R;

public final class OtherPaymentsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView earnings;

  @NonNull
  public final TextView memo;

  private OtherPaymentsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull TextView earnings, @NonNull TextView memo) {
    this.rootView = rootView;
    this.description = description;
    this.earnings = earnings;
    this.memo = memo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherPaymentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout params; because attaching is done by
    // the explicit addView below, parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_other_payments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherPaymentsItemBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so a break leaves it naming the view that failed.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.earnings;
      TextView earnings = ViewBindings.findChildViewById(rootView, id);
      if (earnings == null) {
        break missingId;
      }

      id = R.id.memo;
      TextView memo = ViewBindings.findChildViewById(rootView, id);
      if (memo == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new OtherPaymentsItemBinding((ConstraintLayout) rootView, description, earnings,
          memo);
    }
    // For instance, a layout lacking the memo view passes the first two checks and throws with the
    // resource name of R.id.memo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
