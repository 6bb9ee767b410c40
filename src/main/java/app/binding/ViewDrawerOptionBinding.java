/*
 * Wraps the view_drawer_option layout: its option text and a FrameLayout container. inflate
 * produces an unattached root and passes it to bind, which checks optionText and then
 * optionContainer, stopping with a NullPointerException at the first one not found, and casts the
 * root to ConstraintLayout last.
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

/** Binds the views of layout/view_drawer_option.xml. */
public final class ViewDrawerOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionText;

  /**
   * The view with this id must be a FrameLayout; any other class makes bind throw
   * ClassCastException at the typed assignment.
   */
  @NonNull
  public final FrameLayout optionContainer;

  private ViewDrawerOptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView optionText,
      @NonNull FrameLayout optionContainer) {
    this.rootView = rootView;
    this.optionText = optionText;
    this.optionContainer = optionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDrawerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDrawerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so bind sees this root; parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.view_drawer_option, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDrawerOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.optionText;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.optionContainer;
      FrameLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      return new ViewDrawerOptionBinding((ConstraintLayout) rootView, optionText, optionContainer);
    }
    // If both children are absent, only optionText is reported, since the lookups stop at the
    // first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
