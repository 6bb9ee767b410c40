/*
 * Wraps the expandable label layout: a ConstraintLayout root holding a FrameLayout labelContainer,
 * a TextView label and an ImageView arrow. The inflate overloads make the root and defer to bind.
 * bind resolves the three ids in that order and throws NullPointerException for the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import android.widget.ImageView;

/** Binds the views of layout/expandable_label.xml. */
public final class ExpandableLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout labelContainer;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView arrow;

  private ExpandableLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout labelContainer, @NonNull TextView label,
      @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.labelContainer = labelContainer;
    this.label = label;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when a parent is given, the root's layout
    // params are still built from it.
    View root = inflater.inflate(R.layout.expandable_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelContainer;
      FrameLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }

      // label is searched from rootView, not from labelContainer, so it only has to lie somewhere
      // below the root.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // Runs only once all three lookups succeed. A root of any type other than ConstraintLayout
      // throws ClassCastException.
      return new ExpandableLabelBinding((ConstraintLayout) rootView, labelContainer, label, arrow);
    }
    // id still holds the value of the failed step, for example R.id.arrow when only the arrow is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
