/*
 * Typed references to the three child views of R.layout.progress_dot under a ConstraintLayout
 * root, all kept as plain View. Inflation goes through bind, which returns a binding only if every
 * id is found and otherwise throws naming the first one missed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/progress_dot.xml. */
public final class ProgressDotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other two view fields are final and non-null, fixed once by the private
   * constructor.
   */
  @NonNull
  public final View completedView;

  @NonNull
  public final View pendingView;

  @NonNull
  public final View currentView;

  private ProgressDotBinding(@NonNull ConstraintLayout rootView, @NonNull View completedView,
      @NonNull View pendingView, @NonNull View currentView) {
    this.rootView = rootView;
    this.completedView = completedView;
    this.pendingView = pendingView;
    this.currentView = currentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching, then added to parent only when asked, so bind always
    // gets the dot's own root.
    View root = inflater.inflate(R.layout.progress_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.completedView;
      // Any view class satisfies this lookup because the target type is View; only absence breaks
      // the block.
      View completedView = ViewBindings.findChildViewById(rootView, id);
      if (completedView == null) {
        break missingId;
      }

      id = R.id.pendingView;
      View pendingView = ViewBindings.findChildViewById(rootView, id);
      if (pendingView == null) {
        break missingId;
      }

      id = R.id.currentView;
      View currentView = ViewBindings.findChildViewById(rootView, id);
      if (currentView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the three lookups, so a wrong root type with all ids
      // present throws ClassCastException.
      return new ProgressDotBinding((ConstraintLayout) rootView, completedView, pendingView,
          currentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
