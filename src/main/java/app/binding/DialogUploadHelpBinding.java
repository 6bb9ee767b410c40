/*
 * Wraps the upload help dialog layout: a ConstraintLayout root with a RecyclerView, a privacyLink
 * held only as a plain View, and a MaterialButton. bind resolves the three children in order and
 * either returns the binding or throws NullPointerException for the first one missing. The inflate
 * overloads just create the root and hand it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

/** Binds the views of layout/dialog_upload_help.xml. */
public final class DialogUploadHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView uploadTipsList;

  @NonNull
  public final View privacyLink;

  @NonNull
  public final MaterialButton mainBtn;

  private DialogUploadHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView uploadTipsList, @NonNull View privacyLink,
      @NonNull MaterialButton mainBtn) {
    this.rootView = rootView;
    this.uploadTipsList = uploadTipsList;
    this.privacyLink = privacyLink;
    this.mainBtn = mainBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUploadHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upload_help, parent, false);
    if (attachToParent) {
      // bind runs after this, so if a child is missing, the root is already attached to parent
      // when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.uploadTipsList;
      RecyclerView uploadTipsList = ViewBindings.findChildViewById(rootView, id);
      if (uploadTipsList == null) {
        break missingId;
      }

      id = R.id.privacyLink;
      // Because privacyLink is typed as View, it only has to exist; any view class with this id
      // passes.
      View privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      MaterialButton mainBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn == null) {
        break missingId;
      }

      return new DialogUploadHelpBinding((ConstraintLayout) rootView, uploadTipsList, privacyLink,
          mainBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
