/*
 * Wraps an already inflated layout whose root is a FrameLayout and keeps a typed, final reference
 * to each of its thirteen required child views, so callers read fields instead of searching the
 * view tree. Instances come only from the static bind method. It looks up every child by resource
 * id and either returns a fully filled binding or throws, naming the first child it could not
 * find. No inflate method is offered, so the caller must create the view hierarchy first.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;

import us.cylevik.common.view.FadingEdgeNestedScrollView;

public final class AvailabilityQuestionBinding implements ViewBinding {
  private final FrameLayout root;

  public final RecyclerView availabilityList;

  public final MaterialButton confirmButton;

  public final TextView header;

  public final TextView questionHeader;

  public final TextView questionSubHeader;

  public final ImageView schoolDayChart;

  public final FadingEdgeNestedScrollView scrollContainer;

  public final TextView subHeader;

  public final TextView weekdayHeader;

  public final TextView weekdayHeader2;

  public final ImageView weekendChart;

  public final TextView weekendHeader;

  public final TextView weekendHeader2;

  /**
   * Private, so every instance is built by bind, which has already rejected a null for each
   * argument; the constructor only stores the references and checks nothing.
   */
  private AvailabilityQuestionBinding(FrameLayout root, RecyclerView availabilityList,
      MaterialButton confirmButton, TextView header, TextView questionHeader,
      TextView questionSubHeader, ImageView schoolDayChart,
      FadingEdgeNestedScrollView scrollContainer, TextView subHeader, TextView weekdayHeader,
      TextView weekdayHeader2, ImageView weekendChart, TextView weekendHeader,
      TextView weekendHeader2) {
    this.root = root;
    this.availabilityList = availabilityList;
    this.confirmButton = confirmButton;
    this.header = header;
    this.questionHeader = questionHeader;
    this.questionSubHeader = questionSubHeader;
    this.schoolDayChart = schoolDayChart;
    this.scrollContainer = scrollContainer;
    this.subHeader = subHeader;
    this.weekdayHeader = weekdayHeader;
    this.weekdayHeader2 = weekdayHeader2;
    this.weekendChart = weekendChart;
    this.weekendHeader = weekendHeader;
    this.weekendHeader2 = weekendHeader2;
  }

  /**
   * The return type is narrowed from View to FrameLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * rootView must be a FrameLayout with every listed id among its descendants. When several are
   * absent, only the earliest in lookup order is reported: with both header and weekendChart gone,
   * the message names header, which is third in the sequence, and weekendChart, twelfth, is never
   * searched.
   */
  public static AvailabilityQuestionBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it. Because id is
    // assigned just before each search, it still holds the id that failed.
    missingId: {
      id = R.id.availabilityList;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when nothing matches. Its result is cast to the declared type, so a view with
      // this id but another class throws ClassCastException instead of being reported as missing.
      RecyclerView availabilityList = ViewBindings.findChildViewById(rootView, id);
      if (availabilityList == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.questionHeader;
      TextView questionHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionHeader == null) {
        break missingId;
      }

      id = R.id.questionSubHeader;
      TextView questionSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (questionSubHeader == null) {
        break missingId;
      }

      id = R.id.schoolDayChart;
      ImageView schoolDayChart = ViewBindings.findChildViewById(rootView, id);
      if (schoolDayChart == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FadingEdgeNestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.weekdayHeader;
      TextView weekdayHeader = ViewBindings.findChildViewById(rootView, id);
      if (weekdayHeader == null) {
        break missingId;
      }

      id = R.id.weekdayHeader2;
      TextView weekdayHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (weekdayHeader2 == null) {
        break missingId;
      }

      id = R.id.weekendChart;
      ImageView weekendChart = ViewBindings.findChildViewById(rootView, id);
      if (weekendChart == null) {
        break missingId;
      }

      id = R.id.weekendHeader;
      TextView weekendHeader = ViewBindings.findChildViewById(rootView, id);
      if (weekendHeader == null) {
        break missingId;
      }

      id = R.id.weekendHeader2;
      TextView weekendHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (weekendHeader2 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all thirteen lookups succeed, so a root of another
      // type fails here with ClassCastException rather than with the missing-view message.
      return new AvailabilityQuestionBinding((FrameLayout) rootView, availabilityList, confirmButton,
          header, questionHeader, questionSubHeader, schoolDayChart, scrollContainer, subHeader,
          weekdayHeader, weekdayHeader2, weekendChart, weekendHeader, weekendHeader2);
    }
    // Turns the numeric id into its full resource name for the message; this line is reached only
    // through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
