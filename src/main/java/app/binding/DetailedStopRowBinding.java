/*
 * Wraps one inflated row layout and exposes its nine required child views as final fields, so
 * callers can use them without repeated lookups. Instances come only from the static factories.
 * inflate creates the view tree from the layout resource and hands it to bind. bind resolves each
 * child by ID, casts the root to ConstraintLayout and calls the private constructor. Every field
 * is checked non-null before the object exists and never changes afterwards, so a layout lacking
 * any of the IDs fails at bind time rather than later, when a field is used.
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

import com.teltanix.driver.R;

public final class DetailedStopRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomConnectingBar;

  @NonNull
  public final View connectionIndicator;

  @NonNull
  public final TextView earlyClaimBlueBackground;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView lateText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subHeaderText;

  @NonNull
  public final ImageView thumbsUpIcon;

  @NonNull
  public final View topConnectingBar;

  /**
   * Only reached from bind after every lookup has succeeded, so it stores the references without
   * checks of its own.
   */
  private DetailedStopRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomConnectingBar, @NonNull View connectionIndicator,
      @NonNull TextView earlyClaimBlueBackground, @NonNull TextView headerText,
      @NonNull TextView lateText, @NonNull View separator, @NonNull TextView subHeaderText,
      @NonNull ImageView thumbsUpIcon, @NonNull View topConnectingBar) {
    this.rootView = rootView;
    this.bottomConnectingBar = bottomConnectingBar;
    this.connectionIndicator = connectionIndicator;
    this.earlyClaimBlueBackground = earlyClaimBlueBackground;
    this.headerText = headerText;
    this.lateText = lateText;
    this.separator = separator;
    this.subHeaderText = subHeaderText;
    this.thumbsUpIcon = thumbsUpIcon;
    this.topConnectingBar = topConnectingBar;
  }

  /**
   * Returns the view the binding was created from, already typed as ConstraintLayout because bind
   * cast it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is told not to attach, so a non-null parent only supplies layout parameters for
   * the root. The view is then added by hand when attachToParent is true. That step calls
   * parent.addView directly, so a true flag needs a non-null parent or a NullPointerException
   * follows.
   */
  @NonNull
  public static DetailedStopRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detailed_stop_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the final constructor call throws
   * ClassCastException even after every child has been found.
   */
  @NonNull
  public static DetailedStopRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child view that is missing.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the ID that failed.
    // Example: if headerText and lateText are both absent, the first three lookups succeed and the
    // fourth breaks with id equal to R.id.headerText. lateText is never searched, and only
    // headerText is named.
    missingId: {
      id = R.id.bottomConnectingBar;
      View bottomConnectingBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomConnectingBar == null) {
        break missingId;
      }

      id = R.id.connectionIndicator;
      View connectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (connectionIndicator == null) {
        break missingId;
      }

      id = R.id.earlyClaimBlueBackground;
      TextView earlyClaimBlueBackground = ViewBindings.findChildViewById(rootView, id);
      if (earlyClaimBlueBackground == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.lateText;
      TextView lateText = ViewBindings.findChildViewById(rootView, id);
      if (lateText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subHeaderText;
      TextView subHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderText == null) {
        break missingId;
      }

      id = R.id.thumbsUpIcon;
      ImageView thumbsUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbsUpIcon == null) {
        break missingId;
      }

      id = R.id.topConnectingBar;
      View topConnectingBar = ViewBindings.findChildViewById(rootView, id);
      if (topConnectingBar == null) {
        break missingId;
      }

      return new DetailedStopRowBinding((ConstraintLayout) rootView, bottomConnectingBar,
          connectionIndicator, earlyClaimBlueBackground, headerText, lateText, separator,
          subHeaderText, thumbsUpIcon, topConnectingBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
