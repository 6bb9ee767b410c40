/*
 * Typed references to R.layout.progress_tab_bar: a LinearLayout and a ProgressBar under a
 * ConstraintLayout root. Inflation ends in bind, which returns a binding only when both ids
 * resolve and otherwise throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/progress_tab_bar.xml. */
public final class ProgressTabBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayout, so bind needs the view with this id to be a LinearLayout or a
   * subclass.
   */
  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final ProgressBar progressLine;

  private ProgressTabBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dotContainer, @NonNull ProgressBar progressLine) {
    this.rootView = rootView;
    this.dotContainer = dotContainer;
    this.progressLine = progressLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by an optional addView; attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.progress_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressTabBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dotContainer;
      LinearLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotContainer == null) {
        break missingId;
      }

      id = R.id.progressLine;
      ProgressBar progressLine = ViewBindings.findChildViewById(rootView, id);
      if (progressLine == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new ProgressTabBarBinding((ConstraintLayout) rootView, dotContainer, progressLine);
    }
    // Example: a layout without dotContainer breaks at the first lookup, so progressLine is not
    // searched and the message names dotContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
