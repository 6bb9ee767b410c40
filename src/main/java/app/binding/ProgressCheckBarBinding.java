/*
 * Typed references to R.layout.progress_check_bar: a LinearProgressIndicator and two views kept as
 * plain View under a ConstraintLayout root. bind looks them up in order and builds the binding
 * only when all three exist; otherwise it throws naming the first missing id. Both inflate
 * overloads end in bind.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.driver.R;

/** Binds the views of layout/progress_check_bar.xml. */
public final class ProgressCheckBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Plain View type, so any view class with this id passes bind; the same holds for
   * incompleteCircle.
   */
  @NonNull
  public final View completeCircle;

  @NonNull
  public final View incompleteCircle;

  private ProgressCheckBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull View completeCircle,
      @NonNull View incompleteCircle) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.completeCircle = completeCircle;
    this.incompleteCircle = incompleteCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCheckBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCheckBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.progress_check_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCheckBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressIndicator;
      // Example: if progressIndicator is present and completeCircle is not, id moves to
      // R.id.completeCircle and the block breaks. The message then names completeCircle, and
      // incompleteCircle is never checked.
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.completeCircle;
      View completeCircle = ViewBindings.findChildViewById(rootView, id);
      if (completeCircle == null) {
        break missingId;
      }

      id = R.id.incompleteCircle;
      View incompleteCircle = ViewBindings.findChildViewById(rootView, id);
      if (incompleteCircle == null) {
        break missingId;
      }

      return new ProgressCheckBarBinding((ConstraintLayout) rootView, progressIndicator,
          completeCircle, incompleteCircle);
    }
    // Resolves the numeric id into its resource name for the message; a missing view surfaces as
    // NullPointerException, not as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
