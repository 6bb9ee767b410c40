/*
 * Binds claim_series, which holds a CalendarView, three MaterialButtons, two ProgressBars, three
 * text views and a plain View indicator under a ConstraintLayout root. Both inflate overloads
 * reach bind, which tries the ten ids in a fixed order. Bind hands all ten views to the private
 * constructor only when none is null. Otherwise it throws a NullPointerException naming the first
 * missing id, so a partly bound object never exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import us.cylevik.common.calendar.view.CalendarView;

/** Binds the views of layout/claim_series.xml. */
public final class ClaimSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is one of two ProgressBar fields. It and progressBar are looked up under separate ids, so
   * they refer to different views.
   */
  @NonNull
  public final ProgressBar tripSelectionProgress;

  @NonNull
  public final TextView claimableByAllInfo;

  @NonNull
  public final TextView primaryCdInfo;

  /**
   * The type is the imported CalendarView, not android.widget.CalendarView.
   */
  @NonNull
  public final CalendarView calendar;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton primaryCdInfoButton;

  @NonNull
  public final MaterialButton claimButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView claimStatusCount;

  /**
   * The field is declared as plain View, so any view class under this id passes bind, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View claimableByAllIndicator;

  /**
   * The constructor takes the root plus ten views in the order bind finds them. Swapping two
   * same-typed arguments, such as the two ProgressBars, would still compile.
   */
  private ClaimSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar tripSelectionProgress, @NonNull TextView claimableByAllInfo,
      @NonNull TextView primaryCdInfo, @NonNull CalendarView calendar,
      @NonNull MaterialButton backButton, @NonNull MaterialButton primaryCdInfoButton,
      @NonNull MaterialButton claimButton, @NonNull ProgressBar progressBar,
      @NonNull TextView claimStatusCount, @NonNull View claimableByAllIndicator) {
    this.rootView = rootView;
    this.tripSelectionProgress = tripSelectionProgress;
    this.claimableByAllInfo = claimableByAllInfo;
    this.primaryCdInfo = primaryCdInfo;
    this.calendar = calendar;
    this.backButton = backButton;
    this.primaryCdInfoButton = primaryCdInfoButton;
    this.claimButton = claimButton;
    this.progressBar = progressBar;
    this.claimStatusCount = claimStatusCount;
    this.claimableByAllIndicator = claimableByAllIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClaimSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the call returns the layout root instead of
    // parent.
    View root = inflater.inflate(R.layout.claim_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimSeriesBinding bind(@NonNull View rootView) {
    int id;
    // There are ten lookups here. The first null jumps past the return to the throw below, leaving
    // id set to that view's id.
    missingId: {
      id = R.id.tripSelectionProgress;
      ProgressBar tripSelectionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tripSelectionProgress == null) {
        break missingId;
      }

      id = R.id.claimableByAllInfo;
      TextView claimableByAllInfo = ViewBindings.findChildViewById(rootView, id);
      if (claimableByAllInfo == null) {
        break missingId;
      }

      id = R.id.primaryCdInfo;
      TextView primaryCdInfo = ViewBindings.findChildViewById(rootView, id);
      if (primaryCdInfo == null) {
        break missingId;
      }

      id = R.id.calendar;
      CalendarView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.primaryCdInfoButton;
      MaterialButton primaryCdInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryCdInfoButton == null) {
        break missingId;
      }

      id = R.id.claimButton;
      MaterialButton claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.claimStatusCount;
      TextView claimStatusCount = ViewBindings.findChildViewById(rootView, id);
      if (claimStatusCount == null) {
        break missingId;
      }

      // This is the last lookup. If only claimableByAllIndicator is missing, the nine views found
      // before it are discarded, and the message names this id.
      id = R.id.claimableByAllIndicator;
      View claimableByAllIndicator = ViewBindings.findChildViewById(rootView, id);
      if (claimableByAllIndicator == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout; any other root type throws ClassCastException
      // here after every id check has passed.
      return new ClaimSeriesBinding((ConstraintLayout) rootView, tripSelectionProgress,
          claimableByAllInfo, primaryCdInfo, calendar, backButton, primaryCdInfoButton, claimButton,
          progressBar, claimStatusCount, claimableByAllIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
