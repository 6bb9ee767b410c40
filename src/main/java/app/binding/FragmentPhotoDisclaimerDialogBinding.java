/*
 * Holds typed references to the views of the photo disclaimer dialog layout: next, cancel and
 * terms buttons, a terms icon and a list. inflate creates the tree from the layout, and bind
 * resolves every child by id, returning the holder or throwing on the first it cannot find. The
 * root is cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_photo_disclaimer_dialog.xml. */
public final class FragmentPhotoDisclaimerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton termsButton;

  @NonNull
  public final ImageView termsIcon;

  /**
   * A RecyclerView. This class only finds it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView ixlaNixList;

  private FragmentPhotoDisclaimerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton termsButton, @NonNull ImageView termsIcon,
      @NonNull RecyclerView ixlaNixList) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.cancelButton = cancelButton;
    this.termsButton = termsButton;
    this.termsIcon = termsIcon;
    this.ixlaNixList = ixlaNixList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoDisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root gets no container
    // layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoDisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_photo_disclaimer_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoDisclaimerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor with one break. id then holds
    // the first missing id in the order nextButton, cancelButton, termsButton, termsIcon,
    // ixlaNixList.
    missingId: {
      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.termsButton;
      MaterialButton termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.termsIcon;
      ImageView termsIcon = ViewBindings.findChildViewById(rootView, id);
      if (termsIcon == null) {
        break missingId;
      }

      id = R.id.ixlaNixList;
      RecyclerView ixlaNixList = ViewBindings.findChildViewById(rootView, id);
      if (ixlaNixList == null) {
        break missingId;
      }

      return new FragmentPhotoDisclaimerDialogBinding((ConstraintLayout) rootView, nextButton, cancelButton,
          termsButton, termsIcon, ixlaNixList);
    }
    // getResourceName gives a package:id/entry name. The exception is an unchecked
    // NullPointerException, so callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
