/*
 * Holds typed references to the views of the reason-response layout: submit and go-back buttons, a
 * feedback list and a progress indicator. Both inflate methods build the tree and delegate to
 * bind, which looks each view up by id and builds the holder, or throws naming the first missing
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_reason_response.xml. */
public final class FragmentReasonResponseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialButton goBackButton;

  @NonNull
  public final RecyclerView feedbackList;

  /**
   * Typed as ProgressBar, so the layout element with this id must be a ProgressBar or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressIndicator;

  private FragmentReasonResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull MaterialButton goBackButton,
      @NonNull RecyclerView feedbackList, @NonNull ProgressBar progressIndicator) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.goBackButton = goBackButton;
    this.feedbackList = feedbackList;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReasonResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false: the root is created without a parent's layout params and left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReasonResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs.
    // Attaching is left to addView so that this holds either way.
    View root = inflater.inflate(R.layout.fragment_reason_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReasonResponseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if only feedbackList is missing, submitButton
    // and goBackButton are found, then the break skips progressIndicator and the constructor.
    missingId: {
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      MaterialButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.feedbackList;
      RecyclerView feedbackList = ViewBindings.findChildViewById(rootView, id);
      if (feedbackList == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new FragmentReasonResponseBinding((ConstraintLayout) rootView, submitButton,
          goBackButton, feedbackList, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
