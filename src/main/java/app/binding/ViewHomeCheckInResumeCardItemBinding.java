/*
 * Binds the view_home_check_in_resume_card_item layout, whose root is itself a MaterialCardView.
 * Its fields hold the action text, description, next check-in time and progress bar. inflate
 * passes the new root to bind, which looks up four children by id and reuses the root for the card
 * field. If a child is missing, bind throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.teltanix.driver.R;

public final class ViewHomeCheckInResumeCardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final TextView actionButton;

  /**
   * Refers to the same object that getRoot returns, not to a separate child view.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView nextCheckInTime;

  @NonNull
  public final ProgressBar progressIndicator;

  private ViewHomeCheckInResumeCardItemBinding(@NonNull MaterialCardView root,
      @NonNull TextView actionButton, @NonNull MaterialCardView card,
      @NonNull TextView description, @NonNull TextView nextCheckInTime,
      @NonNull ProgressBar progressIndicator) {
    this.root = root;
    this.actionButton = actionButton;
    this.card = card;
    this.description = description;
    this.nextCheckInTime = nextCheckInTime;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ViewHomeCheckInResumeCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the card as the returned view, which bind needs for its cast to
    // MaterialCardView.
    View root = inflater.inflate(R.layout.view_home_check_in_resume_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCheckInResumeCardItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The card is the root view, so no lookup is done and id is not changed. The cast throws a
      // ClassCastException if the root is not a MaterialCardView.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.nextCheckInTime;
      TextView nextCheckInTime = ViewBindings.findChildViewById(rootView, id);
      if (nextCheckInTime == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new ViewHomeCheckInResumeCardItemBinding((MaterialCardView) rootView, actionButton,
          card, description, nextCheckInTime, progressIndicator);
    }
    // Because the card step never sets id, this reports one of the four looked-up ids: for example
    // R.id.description if only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
