/*
 * Wraps a layout rooted at a LinearLayout and exposes an exit text and two MaterialButtons as
 * typed fields. Only bind is offered, so the tree must be inflated elsewhere. bind resolves each
 * child once and throws with the resource name of the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferralOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final MaterialButton notInterestedButton;

  @NonNull
  public final MaterialButton referFriendButton;

  private ReferralOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView exitText,
      @NonNull MaterialButton notInterestedButton, @NonNull MaterialButton referFriendButton) {
    this.rootView = rootView;
    this.exitText = exitText;
    this.notInterestedButton = notInterestedButton;
    this.referFriendButton = referFriendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralOptionsBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    // id is set before each lookup, so a break leaves it naming the view not found and skips the
    // remaining lookups.
    missingId: {
      id = R.id.exitButton;
      // The exitButton id is bound as a TextView, so the view with that id must be a TextView or a
      // subclass of it, or the cast throws.
      TextView exitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.notInterestedButton;
      MaterialButton notInterestedButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (notInterestedButton == null) {
        break missingId;
      }

      id = R.id.referFriendButton;
      MaterialButton referFriendButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (referFriendButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ReferralOptionsBinding((LinearLayout) rootView, exitText, notInterestedButton,
          referFriendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
