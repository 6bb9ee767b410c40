/*
 * Gives typed access to the four option views of dialog_choose_upload_type. inflate builds the
 * tree without attaching it, optionally adds it to the parent itself, then passes it to bind. bind
 * looks up the options in a fixed order and either returns a complete holder or throws, so a
 * returned binding never has a null field.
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

import com.teltanix.driver.R;

/** Binds the views of layout/dialog_choose_upload_type.xml. */
public final class DialogChooseUploadTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a widget of any class under this id satisfies the lookup, and callers
   * get only the View API without casting.
   */
  @NonNull
  public final View photoOption;

  @NonNull
  public final View libraryOption;

  @NonNull
  public final View browseOption;

  @NonNull
  public final View cancelOption;

  private DialogChooseUploadTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View photoOption, @NonNull View libraryOption, @NonNull View browseOption,
      @NonNull View cancelOption) {
    this.rootView = rootView;
    this.photoOption = photoOption;
    this.libraryOption = libraryOption;
    this.browseOption = browseOption;
    this.cancelOption = cancelOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseUploadTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a container, so whatever adds
    // it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseUploadTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_upload_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseUploadTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is photo, library, browse, cancel. If library and cancel are both absent, the
    // exception names only library.
    missingId: {
      id = R.id.photoOption;
      View photoOption = ViewBindings.findChildViewById(rootView, id);
      if (photoOption == null) {
        break missingId;
      }

      id = R.id.libraryOption;
      View libraryOption = ViewBindings.findChildViewById(rootView, id);
      if (libraryOption == null) {
        break missingId;
      }

      id = R.id.browseOption;
      View browseOption = ViewBindings.findChildViewById(rootView, id);
      if (browseOption == null) {
        break missingId;
      }

      id = R.id.cancelOption;
      View cancelOption = ViewBindings.findChildViewById(rootView, id);
      if (cancelOption == null) {
        break missingId;
      }

      return new DialogChooseUploadTypeBinding((ConstraintLayout) rootView, photoOption,
          libraryOption, browseOption, cancelOption);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. It
    // throws Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
