/*
 * Wraps the confirm phone number dialog layout: a ConstraintLayout root with a numberMessage
 * TextView and two MaterialButtons, editNumberButton and newApplicationButton. The inflate
 * overloads create the root and call bind. bind looks the three ids up in that order and returns
 * the binding only if all exist; otherwise it throws NullPointerException naming the first missing
 * one.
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

/** Binds the views of layout/fragment_confirm_phone_number_dialog.xml. */
public final class FragmentConfirmPhoneNumberDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView numberMessage;

  @NonNull
  public final MaterialButton editNumberButton;

  @NonNull
  public final MaterialButton newApplicationButton;

  private FragmentConfirmPhoneNumberDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView numberMessage, @NonNull MaterialButton editNumberButton,
      @NonNull MaterialButton newApplicationButton) {
    this.rootView = rootView;
    this.numberMessage = numberMessage;
    this.editNumberButton = editNumberButton;
    this.newApplicationButton = newApplicationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPhoneNumberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the check below do the attaching; a given parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_confirm_phone_number_dialog, parent, false);
    if (attachToParent) {
      // Happens before bind, so if bind then throws, the root is already a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPhoneNumberDialogBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return with id still set to the view that failed, for example
    // R.id.editNumberButton if only that button is missing.
    missingId: {
      id = R.id.numberMessage;
      TextView numberMessage = ViewBindings.findChildViewById(rootView, id);
      if (numberMessage == null) {
        break missingId;
      }

      id = R.id.editNumberButton;
      MaterialButton editNumberButton = ViewBindings.findChildViewById(rootView, id);
      if (editNumberButton == null) {
        break missingId;
      }

      id = R.id.newApplicationButton;
      MaterialButton newApplicationButton = ViewBindings.findChildViewById(rootView, id);
      if (newApplicationButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException here.
      return new FragmentConfirmPhoneNumberDialogBinding((ConstraintLayout) rootView, numberMessage,
          editNumberButton, newApplicationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
