/*
 * Binds a layout with a ConstraintLayout root, one MaterialButton and four TextViews. There is no
 * inflate method, so callers inflate the layout themselves and pass its root to bind. bind checks
 * the five IDs in order and throws with the name of the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

public final class AddMoreExperienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addMoreButton;

  @NonNull
  public final TextView availabilityMessage;

  @NonNull
  public final TextView buttonHeader;

  @NonNull
  public final TextView header;

  /**
   * Typed as TextView rather than MaterialButton, unlike addMoreButton, so button-specific methods
   * need a cast.
   */
  @NonNull
  public final TextView noMoreExperienceButton;

  private AddMoreExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addMoreButton, @NonNull TextView availabilityMessage,
      @NonNull TextView buttonHeader, @NonNull TextView header,
      @NonNull TextView noMoreExperienceButton) {
    this.rootView = rootView;
    this.addMoreButton = addMoreButton;
    this.availabilityMessage = availabilityMessage;
    this.buttonHeader = buttonHeader;
    this.header = header;
    this.noMoreExperienceButton = noMoreExperienceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; its descendants are searched for the IDs, never rootView
   * itself.
   */
  @NonNull
  public static AddMoreExperienceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its ID for the error below.
    int id;
    missingId: {
      id = R.id.addMoreButton;
      MaterialButton addMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (addMoreButton == null) {
        break missingId;
      }

      id = R.id.availabilityMessage;
      TextView availabilityMessage = ViewBindings.findChildViewById(rootView, id);
      if (availabilityMessage == null) {
        break missingId;
      }

      id = R.id.buttonHeader;
      TextView buttonHeader = ViewBindings.findChildViewById(rootView, id);
      if (buttonHeader == null) {
        break missingId;
      }

      // ActivityRegionBonusBinding also looks up an ID named header; each bind searches only below
      // its own root, so the two layouts do not interfere.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.noMoreExperienceButton;
      TextView noMoreExperienceButton = ViewBindings.findChildViewById(rootView, id);
      if (noMoreExperienceButton == null) {
        break missingId;
      }

      // Four TextView arguments follow one another, so their order must match the constructor's,
      // since a swap would still compile.
      return new AddMoreExperienceBinding((ConstraintLayout) rootView, addMoreButton,
          availabilityMessage, buttonHeader, header, noMoreExperienceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
