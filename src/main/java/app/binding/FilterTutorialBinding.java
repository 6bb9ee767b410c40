/*
 * Binds a filter tutorial layout whose ConstraintLayout root holds a collapsed and an expanded
 * form of the tutorial, each with its own group, shimmer container, body text and button, plus a
 * bulb icon and a close button. inflate creates the tree from its layout resource and hands the
 * root to bind. bind resolves all ten children in declaration order and builds the binding, or
 * throws for the first one missing.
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
import androidx.constraintlayout.widget.Group;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bulbIc;

  @NonNull
  public final ImageView closeButton;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references, so changing the
   * visibility of collapsedGroup or expandedGroup shows or hides a whole form at once.
   */
  @NonNull
  public final Group collapsedGroup;

  @NonNull
  public final Group expandedGroup;

  /**
   * Each form has its own shimmer container, so starting or stopping the effect on one leaves the
   * other unchanged.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainerCollapsed;

  @NonNull
  public final ShimmerFrameLayout shimmerContainerExpanded;

  @NonNull
  public final TextView tutorialBody;

  @NonNull
  public final TextView tutorialBodyCollapsed;

  @NonNull
  public final MaterialButton tutorialButton;

  @NonNull
  public final MaterialButton tutorialButtonCollapsed;

  /**
   * Private: instances come only from bind, which passes in only views it has already found and
   * cast.
   */
  private FilterTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bulbIc,
      @NonNull ImageView closeButton, @NonNull Group collapsedGroup, @NonNull Group expandedGroup,
      @NonNull ShimmerFrameLayout shimmerContainerCollapsed,
      @NonNull ShimmerFrameLayout shimmerContainerExpanded, @NonNull TextView tutorialBody,
      @NonNull TextView tutorialBodyCollapsed, @NonNull MaterialButton tutorialButton,
      @NonNull MaterialButton tutorialButtonCollapsed) {
    this.rootView = rootView;
    this.bulbIc = bulbIc;
    this.closeButton = closeButton;
    this.collapsedGroup = collapsedGroup;
    this.expandedGroup = expandedGroup;
    this.shimmerContainerCollapsed = shimmerContainerCollapsed;
    this.shimmerContainerExpanded = shimmerContainerExpanded;
    this.tutorialBody = tutorialBody;
    this.tutorialBodyCollapsed = tutorialBodyCollapsed;
    this.tutorialButton = tutorialButton;
    this.tutorialButtonCollapsed = tutorialButtonCollapsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTutorialBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing child view can be reported by name.
    int id;
    // Ten lookups run in the order the fields are declared, and on a break id names the failing
    // one. If closeButton is missing, the error reports closeButton even when later views are also
    // missing.
    missingId: {
      id = R.id.bulbIc;
      ImageView bulbIc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bulbIc == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.collapsedGroup;
      Group collapsedGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (collapsedGroup == null) {
        break missingId;
      }

      id = R.id.expandedGroup;
      Group expandedGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (expandedGroup == null) {
        break missingId;
      }

      id = R.id.shimmerContainerCollapsed;
      ShimmerFrameLayout shimmerContainerCollapsed = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerCollapsed == null) {
        break missingId;
      }

      id = R.id.shimmerContainerExpanded;
      ShimmerFrameLayout shimmerContainerExpanded = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainerExpanded == null) {
        break missingId;
      }

      id = R.id.tutorialBody;
      TextView tutorialBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialBody == null) {
        break missingId;
      }

      id = R.id.tutorialBodyCollapsed;
      TextView tutorialBodyCollapsed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialBodyCollapsed == null) {
        break missingId;
      }

      id = R.id.tutorialButton;
      MaterialButton tutorialButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tutorialButton == null) {
        break missingId;
      }

      id = R.id.tutorialButtonCollapsed;
      MaterialButton tutorialButtonCollapsed = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tutorialButtonCollapsed == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all lookups succeed, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new FilterTutorialBinding((ConstraintLayout) rootView, bulbIc, closeButton,
          collapsedGroup, expandedGroup, shimmerContainerCollapsed, shimmerContainerExpanded,
          tutorialBody, tutorialBodyCollapsed, tutorialButton, tutorialButtonCollapsed);
    }
    // getResourceName turns the numeric id into package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilterTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build layout params for the root. Attaching is
    // left to the check below, so it happens once and only on request.
    View root = inflater.inflate(R.layout.view_filter_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
