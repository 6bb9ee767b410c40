package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/** Binds the views of layout/fragment_earnings_slider.xml. */
public final class FragmentEarningsSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View earningsPager;

  @NonNull
  public final FrameLayout tabLayout;

  @NonNull
  public final FrameLayout secondaryTabLayout;

  private FragmentEarningsSliderBinding(@NonNull ConstraintLayout rootView, @NonNull View earningsPager, @NonNull FrameLayout tabLayout, @NonNull FrameLayout secondaryTabLayout) {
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
    missingId: {
      id = R.id.earningsPager;
      View earningsPager = ViewBindings.findChildViewById(rootView, id);
      if (earningsPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      FrameLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.secondaryTabLayout;
      FrameLayout secondaryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTabLayout == null) {
        break missingId;
      }

      return new FragmentEarningsSliderBinding((ConstraintLayout) rootView, earningsPager, tabLayout, secondaryTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
