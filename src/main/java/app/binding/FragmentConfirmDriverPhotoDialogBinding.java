/*
 * Wraps the confirm driver photo dialog layout: a ConstraintLayout root with an ImageView
 * imagePreview and two MaterialButtons, confirmButton and cancelButton. Both inflate overloads
 * yield the root and pass it to bind. bind resolves the three ids in order and builds the binding
 * only if every one is present; otherwise it throws NullPointerException for the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_confirm_driver_photo_dialog.xml. */
public final class FragmentConfirmDriverPhotoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton cancelButton;

  private FragmentConfirmDriverPhotoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imagePreview, @NonNull MaterialButton confirmButton,
      @NonNull MaterialButton cancelButton) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmDriverPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmDriverPhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_driver_photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmDriverPhotoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below rootView but not the root itself, so an id on the root
      // does not satisfy any of these lookups.
      id = R.id.imagePreview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Checked last, so the error names cancelButton only when the image and confirmButton were
      // both found.
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new FragmentConfirmDriverPhotoDialogBinding((ConstraintLayout) rootView, imagePreview,
          confirmButton, cancelButton);
    }
    // The id left from the failed step becomes a "package:id/name" string here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
