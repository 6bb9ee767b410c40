/*
 * Wraps the activity_weekly_earnings_report layout, whose root is a FrameLayout, in typed
 * references to twenty-four children. These are a toolbar and its title text, headers, value and
 * footer texts for gross pay, drive time and miles driven, separator and spacer views, a
 * ConstraintLayout Group for the other-payments views, and two RecyclerView lists for trips and
 * other payments. Both inflate overloads create the tree detached and pass its root to bind. bind
 * looks up every child by id in a fixed order and either returns a full binding or throws, naming
 * the first one missing. The binding only exposes the views; nothing here fills them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

/**
 * All fields are final and set once by the private constructor, so a binding always reflects the
 * tree given to bind; binding another tree needs a new call.
 */
public final class WeeklyEarningsReportBinding implements ViewBinding {
  private final FrameLayout root;

  public final TextView driveTimeEarningsFooter;

  public final TextView driveTimeFooter;

  public final TextView driveTimeValue;

  /**
   * An appcompat Toolbar; the title text is bound separately as toolbarTitle, a TextView that bind
   * also requires.
   */
  public final Toolbar earningsReportToolbar;

  public final View earningsSpacer;

  public final TextView grossPayDescription;

  public final TextView grossPayFooter;

  public final TextView grossPayValue;

  public final TextView header;

  public final View headerSeparator1;

  public final View headerSeparator2;

  public final TextView milesDrivenEarningsFooter;

  public final TextView milesDrivenFooter;

  public final TextView milesDrivenValue;

  /**
   * A ConstraintLayout Group, a helper that sets the visibility of the widgets it references.
   * Which widgets those are is defined in the layout, not in this class.
   */
  public final Group otherPaymentsGroup;

  public final TextView otherPaymentsHeader;

  public final RecyclerView otherPaymentsList;

  public final View otherPaymentsSeparator;

  public final View separator1;

  public final View separator2;

  public final TextView toolbarTitle;

  public final View tripPaymentsSeparator;

  public final TextView tripsHeader;

  public final RecyclerView tripsList;

  /**
   * Takes the root plus twenty-four views in the same order bind passes them. Many neighbouring
   * parameters share a type, such as TextView or View, so a swapped argument would still compile
   * and has to be caught by matching names.
   */
  private WeeklyEarningsReportBinding(FrameLayout root, TextView driveTimeEarningsFooter,
      TextView driveTimeFooter, TextView driveTimeValue, Toolbar earningsReportToolbar,
      View earningsSpacer, TextView grossPayDescription, TextView grossPayFooter,
      TextView grossPayValue, TextView header, View headerSeparator1, View headerSeparator2,
      TextView milesDrivenEarningsFooter, TextView milesDrivenFooter, TextView milesDrivenValue,
      Group otherPaymentsGroup, TextView otherPaymentsHeader, RecyclerView otherPaymentsList,
      View otherPaymentsSeparator, View separator1, View separator2, TextView toolbarTitle,
      View tripPaymentsSeparator, TextView tripsHeader, RecyclerView tripsList) {
    this.root = root;
    this.driveTimeEarningsFooter = driveTimeEarningsFooter;
    this.driveTimeFooter = driveTimeFooter;
    this.driveTimeValue = driveTimeValue;
    this.earningsReportToolbar = earningsReportToolbar;
    this.earningsSpacer = earningsSpacer;
    this.grossPayDescription = grossPayDescription;
    this.grossPayFooter = grossPayFooter;
    this.grossPayValue = grossPayValue;
    this.header = header;
    this.headerSeparator1 = headerSeparator1;
    this.headerSeparator2 = headerSeparator2;
    this.milesDrivenEarningsFooter = milesDrivenEarningsFooter;
    this.milesDrivenFooter = milesDrivenFooter;
    this.milesDrivenValue = milesDrivenValue;
    this.otherPaymentsGroup = otherPaymentsGroup;
    this.otherPaymentsHeader = otherPaymentsHeader;
    this.otherPaymentsList = otherPaymentsList;
    this.otherPaymentsSeparator = otherPaymentsSeparator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.toolbarTitle = toolbarTitle;
    this.tripPaymentsSeparator = tripPaymentsSeparator;
    this.tripsHeader = tripsHeader;
    this.tripsList = tripsList;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a FrameLayout holding all twenty-four ids. Only the first missing one in
   * lookup order is reported: with both header and tripsList absent, the message names header,
   * searched ninth, and tripsList, searched last, is never looked up.
   */
  public static WeeklyEarningsReportBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Each findChildViewById result is cast to its declared type on assignment. A view with the
      // right id but a different class, say a plain View where a TextView is expected, therefore
      // throws ClassCastException rather than the missing-view error.
      id = R.id.driveTimeEarningsFooter;
      TextView driveTimeEarningsFooter = ViewBindings.findChildViewById(rootView, id);
      if (driveTimeEarningsFooter == null) {
        break missingId;
      }

      id = R.id.driveTimeFooter;
      TextView driveTimeFooter = ViewBindings.findChildViewById(rootView, id);
      if (driveTimeFooter == null) {
        break missingId;
      }

      id = R.id.driveTimeValue;
      TextView driveTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (driveTimeValue == null) {
        break missingId;
      }

      id = R.id.earningsReportToolbar;
      Toolbar earningsReportToolbar = ViewBindings.findChildViewById(rootView, id);
      if (earningsReportToolbar == null) {
        break missingId;
      }

      id = R.id.earningsSpacer;
      View earningsSpacer = ViewBindings.findChildViewById(rootView, id);
      if (earningsSpacer == null) {
        break missingId;
      }

      id = R.id.grossPayDescription;
      TextView grossPayDescription = ViewBindings.findChildViewById(rootView, id);
      if (grossPayDescription == null) {
        break missingId;
      }

      id = R.id.grossPayFooter;
      TextView grossPayFooter = ViewBindings.findChildViewById(rootView, id);
      if (grossPayFooter == null) {
        break missingId;
      }

      id = R.id.grossPayValue;
      TextView grossPayValue = ViewBindings.findChildViewById(rootView, id);
      if (grossPayValue == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerSeparator1;
      View headerSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator1 == null) {
        break missingId;
      }

      id = R.id.headerSeparator2;
      View headerSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (headerSeparator2 == null) {
        break missingId;
      }

      id = R.id.milesDrivenEarningsFooter;
      TextView milesDrivenEarningsFooter = ViewBindings.findChildViewById(rootView, id);
      if (milesDrivenEarningsFooter == null) {
        break missingId;
      }

      id = R.id.milesDrivenFooter;
      TextView milesDrivenFooter = ViewBindings.findChildViewById(rootView, id);
      if (milesDrivenFooter == null) {
        break missingId;
      }

      id = R.id.milesDrivenValue;
      TextView milesDrivenValue = ViewBindings.findChildViewById(rootView, id);
      if (milesDrivenValue == null) {
        break missingId;
      }

      id = R.id.otherPaymentsGroup;
      // A Group is matched by id like any other child, so it must sit among rootView's descendants
      // in the inflated tree.
      Group otherPaymentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (otherPaymentsGroup == null) {
        break missingId;
      }

      id = R.id.otherPaymentsHeader;
      TextView otherPaymentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (otherPaymentsHeader == null) {
        break missingId;
      }

      id = R.id.otherPaymentsList;
      RecyclerView otherPaymentsList = ViewBindings.findChildViewById(rootView, id);
      if (otherPaymentsList == null) {
        break missingId;
      }

      id = R.id.otherPaymentsSeparator;
      View otherPaymentsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (otherPaymentsSeparator == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tripPaymentsSeparator;
      View tripPaymentsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tripPaymentsSeparator == null) {
        break missingId;
      }

      id = R.id.tripsHeader;
      TextView tripsHeader = ViewBindings.findChildViewById(rootView, id);
      if (tripsHeader == null) {
        break missingId;
      }

      id = R.id.tripsList;
      RecyclerView tripsList = ViewBindings.findChildViewById(rootView, id);
      if (tripsList == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all twenty-four lookups, so a root of another type fails
      // here only when every child is present.
      return new WeeklyEarningsReportBinding((FrameLayout) rootView, driveTimeEarningsFooter,
          driveTimeFooter, driveTimeValue, earningsReportToolbar, earningsSpacer,
          grossPayDescription, grossPayFooter, grossPayValue, header, headerSeparator1,
          headerSeparator2, milesDrivenEarningsFooter, milesDrivenFooter, milesDrivenValue,
          otherPaymentsGroup, otherPaymentsHeader, otherPaymentsList, otherPaymentsSeparator,
          separator1, separator2, toolbarTitle, tripPaymentsSeparator, tripsHeader, tripsList);
    }
    // Reached only by a break, with id holding the failed lookup; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes a null parent with attachToParent false, so the root gets no layout params from a
   * parent and addView is never called on null.
   */
  public static WeeklyEarningsReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WeeklyEarningsReportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached; parent, when given, only supplies layout params for the root, and
    // the addView below attaches it afterward.
    View root = inflater.inflate(R.layout.activity_weekly_earnings_report, parent, false);
    // A true flag with a null parent would make addView fail, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the freshly inflated tree, so a layout lacking any required id fails immediately
    // rather than on first field use.
    return bind(root);
  }
}
