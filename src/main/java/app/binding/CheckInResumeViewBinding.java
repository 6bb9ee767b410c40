/*
 * Binds check_in_resume_view: a text view, a MaterialButton and a ProgressBar under a
 * ConstraintLayout root. Bind verifies the three ids in order and builds the binding, while the
 * two inflate methods only create the view tree before calling it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/check_in_resume_view.xml. */
public final class CheckInResumeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkInResumeTv;

  @NonNull
  public final MaterialButton checkInButton;

  /**
   * Any ProgressBar subclass under this id is accepted, since the found view only has to be
   * assignable to ProgressBar.
   */
  @NonNull
  public final ProgressBar checkInProgressbar;

  private CheckInResumeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkInResumeTv, @NonNull MaterialButton checkInButton,
      @NonNull ProgressBar checkInProgressbar) {
    this.rootView = rootView;
    this.checkInResumeTv = checkInResumeTv;
    this.checkInButton = checkInButton;
    this.checkInProgressbar = checkInProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInResumeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attaching, so the returned root is detached and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInResumeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_in_resume_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInResumeViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup failure leaves the block through break, so the code after it runs only for a
    // missing view and needs no flag.
    missingId: {
      id = R.id.checkInResumeTv;
      TextView checkInResumeTv = ViewBindings.findChildViewById(rootView, id);
      if (checkInResumeTv == null) {
        break missingId;
      }

      id = R.id.checkInButton;
      MaterialButton checkInButton = ViewBindings.findChildViewById(rootView, id);
      if (checkInButton == null) {
        break missingId;
      }

      id = R.id.checkInProgressbar;
      ProgressBar checkInProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (checkInProgressbar == null) {
        break missingId;
      }

      return new CheckInResumeViewBinding((ConstraintLayout) rootView, checkInResumeTv,
          checkInButton, checkInProgressbar);
    }
    // Because id is reassigned before each lookup, it names the failing view: with checkInButton
    // absent, the message ends in id/checkInButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
