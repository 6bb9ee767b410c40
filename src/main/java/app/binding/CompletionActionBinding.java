/*
 * Binds the completion-action layout. inflate builds R.layout.view_completion_action, adds it to a
 * parent if asked, and passes the root to bind. bind finds exitButton and topShadow by id and
 * wraps them together with the root cast to ConstraintLayout. A missing child stops bind with a
 * NullPointerException naming that id.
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

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class CompletionActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton exitButton;

  @NonNull
  public final View topShadow;

  private CompletionActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton exitButton, @NonNull View topShadow) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletionActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for its layout params. Attaching happens on the next lines so
    // that the inflated root, not the parent, is kept.
    View root = inflater.inflate(R.layout.view_completion_action, parent, false);
    // attachToParent set to true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletionActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.exitButton;
      MaterialButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.topShadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException when the
      // layout's root is not a ConstraintLayout.
      return new CompletionActionBinding((ConstraintLayout) rootView, exitButton, topShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
