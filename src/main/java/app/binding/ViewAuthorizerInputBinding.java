/*
 * Binds a small authorizer form, a ConstraintLayout holding a name input, a role dropdown and a
 * free-text role input. inflate builds the layout and delegates to bind, which resolves the three
 * views by ID. bind either returns an instance with all three set or throws, naming the first
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

import us.cylevik.common.view.InputDropdownView;
import us.cylevik.common.view.InputEditTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAuthorizerInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputEditTextView authorizerNameView;

  @NonNull
  public final InputDropdownView authorizerRoleDropdownView;

  @NonNull
  public final InputEditTextView authorizerRoleInputView;

  private ViewAuthorizerInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputEditTextView authorizerNameView,
      @NonNull InputDropdownView authorizerRoleDropdownView,
      @NonNull InputEditTextView authorizerRoleInputView) {
    this.rootView = rootView;
    this.authorizerNameView = authorizerNameView;
    this.authorizerRoleDropdownView = authorizerRoleDropdownView;
    this.authorizerRoleInputView = authorizerRoleInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAuthorizerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root comes back rather than the parent.
    // When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_authorizer_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAuthorizerInputBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup, so a break leaves it on the missing view's ID. Both role views are
    // required together; a layout that keeps only the dropdown fails at the next lookup.
    missingId: {
      id = R.id.authorizerNameView;
      InputEditTextView authorizerNameView = ViewBindings.findChildViewById(rootView, id);
      if (authorizerNameView == null) {
        break missingId;
      }

      id = R.id.authorizerRoleDropdownView;
      InputDropdownView authorizerRoleDropdownView = ViewBindings.findChildViewById(rootView, id);
      if (authorizerRoleDropdownView == null) {
        break missingId;
      }

      id = R.id.authorizerRoleInputView;
      InputEditTextView authorizerRoleInputView = ViewBindings.findChildViewById(rootView, id);
      if (authorizerRoleInputView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewAuthorizerInputBinding((ConstraintLayout) rootView, authorizerNameView,
          authorizerRoleDropdownView, authorizerRoleInputView);
    }
    // Reached only when a lookup returned null. The resource name of id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
