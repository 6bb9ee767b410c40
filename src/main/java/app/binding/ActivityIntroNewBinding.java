/*
 * Gives typed access to the intro screen's layout: a ConstraintLayout root and nine child views,
 * among them a tab strip, a ViewPager2 and two MaterialButtons. Both inflate overloads inflate the
 * layout detached, attach it only when asked, and hand the root to bind. bind looks up each child
 * by ID in a fixed order and builds the binding only when every lookup succeeds. Otherwise it
 * throws with the resource name of the first ID it could not find. The fields are final and set
 * once in the private constructor, so a binding keeps referring to the views it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.teltanix.driver.R;

public final class ActivityIntroNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TabLayout bannerTabLayout;

  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final TextView footerLinkLabel;

  /**
   * Typed only as View, so anything beyond the View API needs a cast by the caller.
   */
  @NonNull
  public final View headerLogoMask;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final MaterialButton signInButton;

  @NonNull
  public final MaterialButton signUpButton;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here; three
   * TextView parameters sit next to each other, so a swapped argument in bind's call would still
   * compile.
   */
  private ActivityIntroNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appVersion,
      @NonNull TabLayout bannerTabLayout, @NonNull ViewPager2 bannerViewPager,
      @NonNull TextView footerLabel, @NonNull TextView footerLinkLabel,
      @NonNull View headerLogoMask, @NonNull ImageView headerLogo,
      @NonNull MaterialButton signInButton, @NonNull MaterialButton signUpButton) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.bannerTabLayout = bannerTabLayout;
    this.bannerViewPager = bannerViewPager;
    this.footerLabel = footerLabel;
    this.footerLinkLabel = footerLinkLabel;
    this.headerLogoMask = headerLogoMask;
    this.headerLogo = headerLogo;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
  }

  /**
   * Returns the exact view that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to build layout params for the root from.
   */
  @NonNull
  public static ActivityIntroNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: a non-null parent still supplies layout
    // params, and the addView below does the one attach only when requested.
    View root = inflater.inflate(R.layout.activity_intro_new, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; ViewBindings.findChildViewById searches only the views
   * below rootView, so an ID set on rootView itself never matches.
   */
  @NonNull
  public static ActivityIntroNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, leaving its ID for the error below.
    int id;
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.bannerTabLayout;
      TabLayout bannerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerTabLayout == null) {
        break missingId;
      }

      // The layout ID is bannerVp while the field is bannerViewPager; the ID name is what has to
      // match the layout.
      id = R.id.bannerVp;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.footerLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.footerLinkLabel;
      TextView footerLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLinkLabel == null) {
        break missingId;
      }

      id = R.id.headerLogoMask;
      View headerLogoMask = ViewBindings.findChildViewById(rootView, id);
      if (headerLogoMask == null) {
        break missingId;
      }

      // Looked up as logoHeader, although the field is named headerLogo.
      id = R.id.logoHeader;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.signInButton;
      MaterialButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signUpButton;
      MaterialButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // Even with all nine children found, a root of any other ViewGroup type fails here with
      // ClassCastException.
      return new ActivityIntroNewBinding((ConstraintLayout) rootView, appVersion, bannerTabLayout,
          bannerViewPager, footerLabel, footerLinkLabel, headerLogoMask, headerLogo, signInButton,
          signUpButton);
    }
    // Reached only through a break, so id holds the failed lookup; for example, if only
    // signUpButton is absent, the eight earlier lookups pass, id is R.id.signUpButton, and the
    // message ends with a name of the form package:id/signUpButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
