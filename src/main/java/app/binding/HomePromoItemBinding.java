/*
 * Binds a promo item holding a title, a description and a progress bar, laid out in a
 * ConstraintLayout root. inflate builds it from its layout and passes the root to bind, which
 * checks the three children and throws on the first one missing. promoLayout and getRoot() return
 * the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class HomePromoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout promoLayout;

  @NonNull
  public final ProgressBar promoProgress;

  @NonNull
  public final TextView title;

  private HomePromoItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull ConstraintLayout promoLayout, @NonNull ProgressBar promoProgress,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.promoLayout = promoLayout;
    this.promoProgress = promoProgress;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePromoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false for attaching returns the item root for bind; addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_promo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomePromoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // promoLayout is the root itself, taken by cast rather than lookup, so it needs no null
      // check and can never be the id reported as missing.
      ConstraintLayout promoLayout = (ConstraintLayout) rootView;

      id = R.id.promoProgress;
      ProgressBar promoProgress = ViewBindings.findChildViewById(rootView, id);
      if (promoProgress == null) {
        break missingId;
      }

      // Unlike the other two ids, title's id comes from a different package's R class, so the
      // lookup succeeds only if the layout's title view carries that id.
      id = com.gallevo.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomePromoItemBinding((ConstraintLayout) rootView, description, promoLayout,
          promoProgress, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
