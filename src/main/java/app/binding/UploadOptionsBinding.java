/*
 * Wraps a LinearLayout holding four text options (browse, library, photo and cancel), which the
 * caller must already have inflated, since only bind is offered. bind finds each option by ID and
 * either returns the binding or throws with the resource name of the first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class UploadOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names drop the uploadOption prefix the layout IDs carry, so browseOption is found at
   * uploadOptionBrowse.
   */
  @NonNull
  public final TextView browseOption;

  @NonNull
  public final TextView cancelOption;

  @NonNull
  public final TextView libraryOption;

  @NonNull
  public final TextView photoOption;

  private UploadOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView browseOption,
      @NonNull TextView cancelOption, @NonNull TextView libraryOption,
      @NonNull TextView photoOption) {
    this.rootView = rootView;
    this.browseOption = browseOption;
    this.cancelOption = cancelOption;
    this.libraryOption = libraryOption;
    this.photoOption = photoOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadOptionsBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves it naming the view that failed.
    int id;
    missingId: {
      id = R.id.uploadOptionBrowse;
      TextView browseOption = ViewBindings.findChildViewById(rootView, id);
      if (browseOption == null) {
        break missingId;
      }

      id = R.id.uploadOptionCancel;
      TextView cancelOption = ViewBindings.findChildViewById(rootView, id);
      if (cancelOption == null) {
        break missingId;
      }

      id = R.id.uploadOptionLibrary;
      TextView libraryOption = ViewBindings.findChildViewById(rootView, id);
      if (libraryOption == null) {
        break missingId;
      }

      id = R.id.uploadOptionPhoto;
      TextView photoOption = ViewBindings.findChildViewById(rootView, id);
      if (photoOption == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException is thrown.
      return new UploadOptionsBinding((LinearLayout) rootView, browseOption, cancelOption,
          libraryOption, photoOption);
    }
    // The lookup order is browse, cancel, library, photo, so a missing photo view is reported only
    // after the other three are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
