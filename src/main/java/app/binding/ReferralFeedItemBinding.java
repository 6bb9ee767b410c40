/*
 * Gives typed access to one row from view_referral_feed_item: three TextViews and two plain Views
 * on a ConstraintLayout root. inflate builds the row detached and optionally attaches it. bind
 * resolves the five children in declaration order and throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferralFeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonus;

  /**
   * Held as a plain View, so no cast is applied and a view of any type with this id is accepted.
   */
  @NonNull
  public final View bottomBorder;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final View topBorder;

  private ReferralFeedItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bonus,
      @NonNull View bottomBorder, @NonNull TextView date, @NonNull TextView description,
      @NonNull View topBorder) {
    this.rootView = rootView;
    this.bonus = bonus;
    this.bottomBorder = bottomBorder;
    this.date = date;
    this.description = description;
    this.topBorder = topBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the ConstraintLayout root that bind casts; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_referral_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralFeedItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the exception below.
    int id;
    // The block exits with id set only on a failed lookup; if bonus is present but date is
    // missing, the third check sets id and breaks, and the message names date.
    missingId: {
      TextView bonus = (TextView) ViewBindings.findChildViewById(rootView, R.id.bonus);
      if (bonus == null) {
        id = R.id.bonus;
        break missingId;
      }

      View bottomBorder = ViewBindings.findChildViewById(rootView, R.id.bottomBorder);
      if (bottomBorder == null) {
        id = R.id.bottomBorder;
        break missingId;
      }

      TextView date = (TextView) ViewBindings.findChildViewById(rootView, com.gallevo.R.id.date);
      if (date == null) {
        id = com.gallevo.R.id.date;
        break missingId;
      }

      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      View topBorder = ViewBindings.findChildViewById(rootView, R.id.topBorder);
      if (topBorder == null) {
        id = R.id.topBorder;
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ReferralFeedItemBinding((ConstraintLayout) rootView, bonus, bottomBorder, date,
          description, topBorder);
    }
    // id is definitely assigned here, since only a break that first set it reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
