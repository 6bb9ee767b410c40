/*
 * Exposes the two buttons and the text of the dialog_confirm_sign_up_exit layout as fields. A
 * caller inflates through either inflate overload or binds an existing tree. It then reads the
 * fields and uses getRoot as the view to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/dialog_confirm_sign_up_exit.xml. */
public final class DialogConfirmSignUpExitBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton notInterestedButton;

  @NonNull
  public final MaterialButton referFriendButton;

  @NonNull
  public final TextView exitText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogConfirmSignUpExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton notInterestedButton, @NonNull MaterialButton referFriendButton,
      @NonNull TextView exitText) {
    this.rootView = rootView;
    this.notInterestedButton = notInterestedButton;
    this.referFriendButton = referFriendButton;
    this.exitText = exitText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmSignUpExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root has no
    // LayoutParams until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmSignUpExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_sign_up_exit, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmSignUpExitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when several views are absent the exception names notInterestedButton
      // ahead of referFriendButton and exitText.
      id = R.id.notInterestedButton;
      MaterialButton notInterestedButton = ViewBindings.findChildViewById(rootView, id);
      if (notInterestedButton == null) {
        break missingId;
      }

      id = R.id.referFriendButton;
      MaterialButton referFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (referFriendButton == null) {
        break missingId;
      }

      id = R.id.exitText;
      TextView exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      return new DialogConfirmSignUpExitBinding((ConstraintLayout) rootView, notInterestedButton,
          referFriendButton, exitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
