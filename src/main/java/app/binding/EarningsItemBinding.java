/*
 * Holds direct references to the nine named children of an earnings row: the amount, its
 * description, a plus sign, an info icon, a guideline and several spacer or separator views.
 * inflate produces the row from its layout and passes the root to bind. bind looks up each child
 * by id in a fixed order and either builds the binding or throws naming the first absent id. The
 * fields are final and filled only through the private constructor, so a binding never holds a
 * partly found row.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;

public final class EarningsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final TextView earnings;

  @NonNull
  public final TextView earningsDescription;

  /**
   * Typed as a plain View even though centerGuideline is a Guideline, so only View methods are
   * available on it.
   */
  @NonNull
  public final View earningsGuideline;

  @NonNull
  public final ImageView earningsInfoButton;

  @NonNull
  public final TextView plusSymbol;

  @NonNull
  public final View sumSeparator;

  @NonNull
  public final View sumSpacer;

  @NonNull
  public final View topPadding;

  private EarningsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull TextView earnings,
      @NonNull TextView earningsDescription, @NonNull View earningsGuideline,
      @NonNull ImageView earningsInfoButton, @NonNull TextView plusSymbol,
      @NonNull View sumSeparator, @NonNull View sumSpacer, @NonNull View topPadding) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.earnings = earnings;
    this.earningsDescription = earningsDescription;
    this.earningsGuideline = earningsGuideline;
    this.earningsInfoButton = earningsInfoButton;
    this.plusSymbol = plusSymbol;
    this.sumSeparator = sumSeparator;
    this.sumSpacer = sumSpacer;
    this.topPadding = topPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarningsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the row root that bind expects;
    // when attachToParent is true the root is added afterwards with addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_earnings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarningsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A labeled block lets each failed lookup break out with id still set to the view it was
    // looking for; only a run where every lookup succeeds reaches the return statement inside.
    missingId: {
      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.earnings;
      TextView earnings = ViewBindings.findChildViewById(rootView, id);
      if (earnings == null) {
        break missingId;
      }

      id = R.id.earningsDescription;
      TextView earningsDescription = ViewBindings.findChildViewById(rootView, id);
      if (earningsDescription == null) {
        break missingId;
      }

      id = R.id.earningsGuideline;
      View earningsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (earningsGuideline == null) {
        break missingId;
      }

      id = R.id.earningsInfoButton;
      ImageView earningsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (earningsInfoButton == null) {
        break missingId;
      }

      id = R.id.plusSymbol;
      TextView plusSymbol = ViewBindings.findChildViewById(rootView, id);
      if (plusSymbol == null) {
        break missingId;
      }

      id = R.id.sumSeparator;
      View sumSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sumSeparator == null) {
        break missingId;
      }

      id = R.id.sumSpacer;
      View sumSpacer = ViewBindings.findChildViewById(rootView, id);
      if (sumSpacer == null) {
        break missingId;
      }

      id = R.id.topPadding;
      View topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new EarningsItemBinding((ConstraintLayout) rootView, centerGuideline, earnings,
          earningsDescription, earningsGuideline, earningsInfoButton, plusSymbol, sumSeparator,
          sumSpacer, topPadding);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; for
    // instance, if topPadding is absent after the eight others were found, id holds
    // R.id.topPadding and the message names that entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
