/*
 * Binds the marketplace container layout, R.layout.activity_marketplace_container, to typed
 * references. bind looks up seven required children (tab bar, view pager, separator, toolbar and
 * three TextViews) and then casts the root to ConstraintLayout. Lookups run in a fixed order and
 * stop at the first absent id, whose resource name goes into the thrown message. Callers read the
 * public final fields afterwards; the binding holds no other state.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teltanix.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMarketplaceContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout bottomTabBar;

  @NonNull
  public final ViewPager2 fragmentVp;

  /**
   * Typed as plain View, so bind applies no cast and a widget of any class with this id is
   * accepted.
   */
  @NonNull
  public final View gradientSeparator;

  @NonNull
  public final Toolbar marketplaceContainerToolbar;

  @NonNull
  public final TextView tabTimerText;

  @NonNull
  public final TextView toolbarSubTitle;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The last three parameters are all TextViews. bind must pass them in exactly this order,
   * because the compiler would not catch a swap among them.
   */
  private ActivityMarketplaceContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout bottomTabBar, @NonNull ViewPager2 fragmentVp,
      @NonNull View gradientSeparator, @NonNull Toolbar marketplaceContainerToolbar,
      @NonNull TextView tabTimerText, @NonNull TextView toolbarSubTitle,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.bottomTabBar = bottomTabBar;
    this.fragmentVp = fragmentVp;
    this.gradientSeparator = gradientSeparator;
    this.marketplaceContainerToolbar = marketplaceContainerToolbar;
    this.tabTimerText = tabTimerText;
    this.toolbarSubTitle = toolbarSubTitle;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument, and satisfies
   * ViewBinding.getRoot.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketplaceContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: with a null parent nothing is attached, and the root gets no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketplaceContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, not the parent, before any
    // attaching happens.
    View root = inflater.inflate(R.layout.activity_marketplace_container, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketplaceContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the throw.
    int id;
    missingId: {
      id = R.id.bottomTabBar;
      // A view with this id that is not a TabLayout throws ClassCastException here, not the
      // missing-id NullPointerException.
      TabLayout bottomTabBar = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBar == null) {
        break missingId;
      }

      id = R.id.fragmentVp;
      ViewPager2 fragmentVp = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (fragmentVp == null) {
        break missingId;
      }

      id = R.id.gradientSeparator;
      // No cast is needed because findChildViewById already returns View.
      View gradientSeparator = ViewBindings.findChildViewById(rootView, id);
      if (gradientSeparator == null) {
        break missingId;
      }

      id = R.id.marketplaceContainerToolbar;
      Toolbar marketplaceContainerToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (marketplaceContainerToolbar == null) {
        break missingId;
      }

      id = R.id.tabTimerText;
      TextView tabTimerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tabTimerText == null) {
        break missingId;
      }

      id = R.id.toolbarSubTitle;
      TextView toolbarSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a root that is not a ConstraintLayout
      // fails only once every id has been found.
      return new ActivityMarketplaceContainerBinding((ConstraintLayout) rootView, bottomTabBar,
          fragmentVp, gradientSeparator, marketplaceContainerToolbar, tabTimerText, toolbarSubTitle,
          toolbarTitle);
    }
    // For example, if only tabTimerText is absent, the first four lookups pass and the message
    // ends in :id/tabTimerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
