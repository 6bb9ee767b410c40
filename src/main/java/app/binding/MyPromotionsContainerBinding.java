/*
 * Gives typed access to the views of activity_my_promotions_container: a fragment container, a
 * text view and a toolbar. inflate builds the view tree and hands it to bind. bind looks up the
 * three children by id and throws a NullPointerException naming the first one that is absent.
 * Otherwise it wraps them, together with the root, in a new instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.teltanix.driver.R;

public final class MyPromotionsContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView promotionsContainerToolbar;

  /**
   * Here the toolbar is the Toolbar widget itself, not a nested binding, and its id comes from
   * com.gallevo.R.
   */
  @NonNull
  public final Toolbar toolbar;

  private MyPromotionsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull TextView promotionsContainerToolbar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.promotionsContainerToolbar = promotionsContainerToolbar;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPromotionsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPromotionsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching happens in the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_promotions_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPromotionsContainerBinding bind(@NonNull View rootView) {
    // Every required child must exist; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The ids are checked in this order, which matters only for which missing view gets
      // reported.
      id = R.id.promotionsContainerToolbar;
      TextView promotionsContainerToolbar = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (promotionsContainerToolbar == null) {
        break missingId;
      }

      id = com.gallevo.R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MyPromotionsContainerBinding((ConstraintLayout) rootView, fragmentContainer,
          promotionsContainerToolbar, toolbar);
    }
    // id holds whichever lookup broke out. For example, it is R.id.promotionsContainerToolbar when
    // that view is missing but fragmentContainer was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
