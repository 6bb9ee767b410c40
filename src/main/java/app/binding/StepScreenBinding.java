/*
 * Binds an already inflated step screen with a title, body text, a list of steps, a progress bar,
 * a bottom container and a next button. Only bind is provided, so the caller passes in the root;
 * bind resolves each child by id and either returns the full binding or throws a
 * NullPointerException for the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class StepScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final View bottomContainer;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * The field is a ProgressBar but is found under the progressIndicator id, so the view with that
   * id in this layout must be a ProgressBar or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView stepsRecyclerView;

  @NonNull
  public final TextView title;

  private StepScreenBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull View bottomContainer, @NonNull MaterialButton nextButton,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView stepsRecyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.bottomContainer = bottomContainer;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.stepsRecyclerView = stepsRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bind is the only way to build this binding; the root passed in must be a ConstraintLayout for
   * the final cast to succeed.
   */
  @NonNull
  public static StepScreenBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stepsRecyclerView;
      RecyclerView stepsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stepsRecyclerView == null) {
        break missingId;
      }

      // This id comes from com.gallevo.R rather than the app's R class, so the lookup depends on
      // that package's title id being used in this layout.
      id = com.gallevo.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StepScreenBinding((ConstraintLayout) rootView, body, bottomContainer, nextButton,
          progressBar, stepsRecyclerView, title);
    }
    // getResourceName resolves the stored id whichever R class it came from, so the message names
    // whichever view broke the chain, such as stepsRecyclerView when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
