/*
 * Binds the trip flow screen under a CoordinatorLayout root: a ViewPager2, an action button with
 * border and spacer views, exit, help and FAQ images, importantMessage with its background view, a
 * nested ConstraintLayout, a progress bar and a toolbar. Either inflate overload creates
 * activity_trip_flow and hands it to bind. bind resolves thirteen children by id in a fixed order
 * and throws NullPointerException naming the first one missing. The binding object is final, and
 * its fields are set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teltanix.driver.R;

/**
 * A view binding holder for the activity_trip_flow.xml layout file.
 */
public final class TripFlowBinding implements ViewBinding {

  /**
   * Private behind getRoot, which returns it typed as CoordinatorLayout.
   */
  private final CoordinatorLayout root;

  public final Button actionButton;

  public final View buttonBackgroundBorder;

  public final Space buttonSpacer;

  public final ImageView exitButton;

  public final View faqAnchor;

  public final ImageView faqIcon;

  public final ImageView helpButton;

  public final TextView importantMessage;

  public final View importantMessageBackground;

  /**
   * A ConstraintLayout found by id under the root, not the root itself; bind requires it like
   * every other child.
   */
  public final ConstraintLayout parentContainer;

  public final ProgressBar progressBar;

  public final TextView toolbar;

  public final ViewPager2 tripFlowVp;

  /**
   * Called only from bind, once all thirteen lookups are non-null.
   */
  private TripFlowBinding(CoordinatorLayout root, Button actionButton,
      View buttonBackgroundBorder, Space buttonSpacer, ImageView exitButton, View faqAnchor,
      ImageView faqIcon, ImageView helpButton, TextView importantMessage,
      View importantMessageBackground, ConstraintLayout parentContainer, ProgressBar progressBar,
      TextView toolbar, ViewPager2 tripFlowVp) {
    this.root = root;
    this.actionButton = actionButton;
    this.buttonBackgroundBorder = buttonBackgroundBorder;
    this.buttonSpacer = buttonSpacer;
    this.exitButton = exitButton;
    this.faqAnchor = faqAnchor;
    this.faqIcon = faqIcon;
    this.helpButton = helpButton;
    this.importantMessage = importantMessage;
    this.importantMessageBackground = importantMessageBackground;
    this.parentContainer = parentContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tripFlowVp = tripFlowVp;
  }

  /**
   * Each lookup first stores its id, then breaks out of missingId on null, so the thrown message
   * names the first absent view. With thirteen lookups in order, a layout missing only tripFlowVp
   * runs all twelve earlier finds before failing.
   */
  public static TripFlowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.buttonBackgroundBorder;
      View buttonBackgroundBorder = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackgroundBorder == null) {
        break missingId;
      }

      id = R.id.buttonSpacer;
      Space buttonSpacer = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpacer == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.faqAnchor;
      View faqAnchor = ViewBindings.findChildViewById(rootView, id);
      if (faqAnchor == null) {
        break missingId;
      }

      id = R.id.faqIcon;
      ImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.importantMessage;
      TextView importantMessage = ViewBindings.findChildViewById(rootView, id);
      if (importantMessage == null) {
        break missingId;
      }

      id = R.id.importantMessageBackground;
      View importantMessageBackground = ViewBindings.findChildViewById(rootView, id);
      if (importantMessageBackground == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      ConstraintLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      // progressBar and toolbar use ids from com.gallevo.R, not the app's R. The layout must use
      // those same ids, or these lookups come back null.
      id = com.gallevo.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.gallevo.R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tripFlowVp;
      ViewPager2 tripFlowVp = ViewBindings.findChildViewById(rootView, id);
      if (tripFlowVp == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if activity_trip_flow's root is not a
      // CoordinatorLayout.
      return new TripFlowBinding((CoordinatorLayout) rootView, actionButton,
          buttonBackgroundBorder, buttonSpacer, exitButton, faqAnchor, faqIcon, helpButton,
          importantMessage, importantMessageBackground, parentContainer, progressBar, toolbar,
          tripFlowVp);
    }
    // Only reachable through a break; getResourceName turns the failing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TripFlowBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null /* root */, false /* attachToRoot */);
  }

  public static TripFlowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // false keeps the inflater from attaching, so the returned view is the layout root. With
    // attachToRoot true, root must be non-null for addView.
    View rootView = inflater.inflate(R.layout.activity_trip_flow, root, false);
    if (attachToRoot) {
      root.addView(rootView);
    }
    return bind(rootView);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }
}
