/*
 * Gives typed handles to the earnings slider layout: a ViewPager2 and two TabLayouts under a
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which finds all three
 * children by ID and fails fast if any is absent. The binding only stores references; it does not
 * connect the tabs to the pager itself.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teltanix.driver.R;

/** Binds the views of layout/fragment_earnings_slider.xml. */
public final class FragmentEarningsSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 earningsPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A second, separate TabLayout with its own ID. bind resolves it after tabLayout, so both must
   * exist in the layout.
   */
  @NonNull
  public final TabLayout secondaryTabLayout;

  private FragmentEarningsSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 earningsPager, @NonNull TabLayout tabLayout,
      @NonNull TabLayout secondaryTabLayout) {
    this.rootView = rootView;
    this.earningsPager = earningsPager;
    this.tabLayout = tabLayout;
    this.secondaryTabLayout = secondaryTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarningsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEarningsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_earnings_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarningsSliderBinding bind(@NonNull View rootView) {
    int id;
    // With earningsPager found but tabLayout missing, the break leaves id equal to R.id.tabLayout,
    // and secondaryTabLayout is never checked.
    missingId: {
      id = R.id.earningsPager;
      ViewPager2 earningsPager = ViewBindings.findChildViewById(rootView, id);
      if (earningsPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.secondaryTabLayout;
      TabLayout secondaryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTabLayout == null) {
        break missingId;
      }

      return new FragmentEarningsSliderBinding((ConstraintLayout) rootView, earningsPager,
          tabLayout, secondaryTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
