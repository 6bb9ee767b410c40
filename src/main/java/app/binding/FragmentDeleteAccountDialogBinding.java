/*
 * Wraps the delete-account dialog layout: a ConstraintLayout root with delete, sign-out and cancel
 * buttons, all reached through final fields after construction. inflate builds the view tree from
 * the layout resource and passes it to bind. bind looks up the three buttons in a fixed order and
 * constructs the binding only when all are present. The constructor is private, so bind is the
 * single way to get an instance.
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

/** Binds the views of layout/fragment_delete_account_dialog.xml. */
public final class FragmentDeleteAccountDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton signOutButton;

  @NonNull
  public final MaterialButton cancelButton;

  private FragmentDeleteAccountDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteButton, @NonNull MaterialButton signOutButton,
      @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.signOutButton = signOutButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_delete_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run deleteButton, signOutButton, cancelButton, and the first null one stops the
    // search. With deleteButton present and signOutButton missing, id is R.id.signOutButton and
    // cancelButton is never searched.
    missingId: {
      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      MaterialButton signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new FragmentDeleteAccountDialogBinding((ConstraintLayout) rootView, deleteButton,
          signOutButton, cancelButton);
    }
    // The resource name of the failed ID goes into the exception message, so the missing view can
    // be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
