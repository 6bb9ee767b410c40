/*
 * Binds the activity_help_with_pickup layout: a CoordinatorLayout root holding sixteen child
 * views, among them a RecyclerView, a shimmer container, a fading-edge scroll view, a progress
 * check bar, buttons and headers. inflate always finishes in bind, which fetches each child by id
 * in a fixed order, casts it to its declared type and stops at the first id that resolves to
 * nothing. Fifteen ids come from the app's R class and one, toolbar, from a separate R, so the
 * binding depends on that id matching the one the layout uses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.view.FadingEdgeNestedScrollView;
import us.cylevik.common.view.ProgressCheckBarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpWithPickUpBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which returns it as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Typed as plain View, so any view class can carry this id; the same holds for toolbarSeparator.
   */
  @NonNull
  public final View buttonSeparator;

  @NonNull
  public final RecyclerView contactRv;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final MaterialButton continueWithoutRiderButton;

  @NonNull
  public final TextView moreContactsButton;

  @NonNull
  public final ProgressCheckBarView progressIndicator;

  @NonNull
  public final TextView removeRiderButton;

  @NonNull
  public final ProgressBar removeRiderProgressIndicator;

  @NonNull
  public final FadingEdgeNestedScrollView scrollContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView stepsHeader;

  @NonNull
  public final TextView toolbar;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final TextView waitTimeHeader;

  /**
   * Private and reached only from bind after all sixteen lookups succeeded, so no field can hold
   * null.
   */
  private HelpWithPickUpBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView backButton,
      @NonNull View buttonSeparator, @NonNull RecyclerView contactRv,
      @NonNull TextView contactSupportButton, @NonNull ConstraintLayout contentContainer,
      @NonNull MaterialButton continueWithoutRiderButton, @NonNull TextView moreContactsButton,
      @NonNull ProgressCheckBarView progressIndicator, @NonNull TextView removeRiderButton,
      @NonNull ProgressBar removeRiderProgressIndicator,
      @NonNull FadingEdgeNestedScrollView scrollContainer,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextView stepsHeader,
      @NonNull TextView toolbar, @NonNull View toolbarSeparator, @NonNull TextView waitTimeHeader) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonSeparator = buttonSeparator;
    this.contactRv = contactRv;
    this.contactSupportButton = contactSupportButton;
    this.contentContainer = contentContainer;
    this.continueWithoutRiderButton = continueWithoutRiderButton;
    this.moreContactsButton = moreContactsButton;
    this.progressIndicator = progressIndicator;
    this.removeRiderButton = removeRiderButton;
    this.removeRiderProgressIndicator = removeRiderProgressIndicator;
    this.scrollContainer = scrollContainer;
    this.shimmerContainer = shimmerContainer;
    this.stepsHeader = stepsHeader;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.waitTimeHeader = waitTimeHeader;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpWithPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root is left
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpWithPickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent, when given, only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.activity_help_with_pickup, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent has to be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpWithPickUpBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, so with both separators absent the error names
    // buttonSeparator, the earlier of the two, and toolbarSeparator is never reached.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonSeparator;
      // No cast is applied because the field's type is View; a null result still counts as
      // missing.
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.contactRv;
      RecyclerView contactRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contactRv == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.continueWithoutRiderButton;
      MaterialButton continueWithoutRiderButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueWithoutRiderButton == null) {
        break missingId;
      }

      id = R.id.moreContactsButton;
      TextView moreContactsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreContactsButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // ProgressCheckBarView and the FadingEdgeNestedScrollView below are custom classes; a view
      // under these ids of any other class fails the cast with ClassCastException.
      ProgressCheckBarView progressIndicator = (ProgressCheckBarView) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.removeRiderButton;
      TextView removeRiderButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (removeRiderButton == null) {
        break missingId;
      }

      id = R.id.removeRiderProgressIndicator;
      ProgressBar removeRiderProgressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (removeRiderProgressIndicator == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FadingEdgeNestedScrollView scrollContainer = (FadingEdgeNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.stepsHeader;
      TextView stepsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepsHeader == null) {
        break missingId;
      }

      // This id is read from com.gallevo.R, not the app's own R. The view must carry whatever id
      // that constant holds.
      id = com.gallevo.R.id.toolbar;
      // If the layout's toolbar carries a different id than this constant, the lookup returns null
      // and the error reports the name of the id this constant holds.
      TextView toolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSeparator;
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.waitTimeHeader;
      TextView waitTimeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waitTimeHeader == null) {
        break missingId;
      }

      // The root is cast last, so a root of a type other than CoordinatorLayout throws
      // ClassCastException only after every child lookup succeeded.
      return new HelpWithPickUpBinding((CoordinatorLayout) rootView, backButton, buttonSeparator,
          contactRv, contactSupportButton, contentContainer, continueWithoutRiderButton,
          moreContactsButton, progressIndicator, removeRiderButton, removeRiderProgressIndicator,
          scrollContainer, shimmerContainer, stepsHeader, toolbar, toolbarSeparator, waitTimeHeader);
    }
    // Reached only through a break, so id is always one of the sixteen child ids, never the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
