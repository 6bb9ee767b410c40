package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.teltanix.driver.R;
import com.teltanix.driver.home.homeScreen.view.WeeklyEarningsView;
import us.cylevik.common.view.error.ErrorEmptyView;

/** Binds the views of layout/fragment_home_screen.xml. */
public final class FragmentHomeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final SwipeRefreshLayout homeSwipeRefresh;

  @NonNull
  public final ErrorEmptyView homeScreenErrorEmptyView;

  @NonNull
  public final RecyclerView homeRv;

  @NonNull
  public final FrameLayout errorViewBackground;

  @NonNull
  public final View contentFrame;

  @NonNull
  public final SwipeRefreshLayout homeSwipeContainer;

  @NonNull
  public final RecyclerView incentivesList;

  @NonNull
  public final TextView advancedQualificationsTv;

  @NonNull
  public final TextView docsExpiringSoonTv;

  @NonNull
  public final TextView myDocsTv;

  @NonNull
  public final TextView moreTripsTv;

  @NonNull
  public final MaterialButton checkForAvailableRidesButton;

  @NonNull
  public final MaterialButton rideTutorialButton;

  @NonNull
  public final WeeklyEarningsView earningsView;

  @NonNull
  public final TextView accountPausedTv;

  @NonNull
  public final TextView nextCheckInTimeTv;

  @NonNull
  public final FrameLayout earningsFragmentContainer;

  private FragmentHomeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull ProgressBar progressIndicator,
      @NonNull SwipeRefreshLayout homeSwipeRefresh,
      @NonNull ErrorEmptyView homeScreenErrorEmptyView, @NonNull RecyclerView homeRv,
      @NonNull FrameLayout errorViewBackground, @NonNull View contentFrame,
      @NonNull SwipeRefreshLayout homeSwipeContainer,
      @NonNull RecyclerView incentivesList, @NonNull TextView advancedQualificationsTv,
      @NonNull TextView docsExpiringSoonTv, @NonNull TextView myDocsTv,
      @NonNull TextView moreTripsTv, @NonNull MaterialButton checkForAvailableRidesButton,
      @NonNull MaterialButton rideTutorialButton, @NonNull WeeklyEarningsView earningsView,
      @NonNull TextView accountPausedTv,
      @NonNull TextView nextCheckInTimeTv, @NonNull FrameLayout earningsFragmentContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
    this.progressIndicator = progressIndicator;
    this.homeSwipeRefresh = homeSwipeRefresh;
    this.homeScreenErrorEmptyView = homeScreenErrorEmptyView;
    this.homeRv = homeRv;
    this.errorViewBackground = errorViewBackground;
    this.contentFrame = contentFrame;
    this.homeSwipeContainer = homeSwipeContainer;
    this.incentivesList = incentivesList;
    this.advancedQualificationsTv = advancedQualificationsTv;
    this.docsExpiringSoonTv = docsExpiringSoonTv;
    this.myDocsTv = myDocsTv;
    this.moreTripsTv = moreTripsTv;
    this.checkForAvailableRidesButton = checkForAvailableRidesButton;
    this.rideTutorialButton = rideTutorialButton;
    this.earningsView = earningsView;
    this.accountPausedTv = accountPausedTv;
    this.nextCheckInTimeTv = nextCheckInTimeTv;
    this.earningsFragmentContainer = earningsFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.homeSwipeRefresh;
      SwipeRefreshLayout homeSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.homeScreenErrorEmptyView;
      ErrorEmptyView homeScreenErrorEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (homeScreenErrorEmptyView == null) {
        break missingId;
      }

      id = R.id.homeRv;
      RecyclerView homeRv = ViewBindings.findChildViewById(rootView, id);
      if (homeRv == null) {
        break missingId;
      }

      id = R.id.errorViewBackground;
      FrameLayout errorViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (errorViewBackground == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      View contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.homeSwipeContainer;
      SwipeRefreshLayout homeSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeSwipeContainer == null) {
        break missingId;
      }

      id = R.id.incentivesList;
      RecyclerView incentivesList = ViewBindings.findChildViewById(rootView, id);
      if (incentivesList == null) {
        break missingId;
      }

      id = R.id.advancedQualificationsTv;
      TextView advancedQualificationsTv = ViewBindings.findChildViewById(rootView, id);
      if (advancedQualificationsTv == null) {
        break missingId;
      }

      id = R.id.docsExpiringSoonTv;
      TextView docsExpiringSoonTv = ViewBindings.findChildViewById(rootView, id);
      if (docsExpiringSoonTv == null) {
        break missingId;
      }

      id = R.id.myDocsTv;
      TextView myDocsTv = ViewBindings.findChildViewById(rootView, id);
      if (myDocsTv == null) {
        break missingId;
      }

      id = R.id.moreTripsTv;
      TextView moreTripsTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTripsTv == null) {
        break missingId;
      }

      id = R.id.checkForAvailableRidesButton;
      MaterialButton checkForAvailableRidesButton = ViewBindings.findChildViewById(rootView, id);
      if (checkForAvailableRidesButton == null) {
        break missingId;
      }

      id = R.id.rideTutorialButton;
      MaterialButton rideTutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (rideTutorialButton == null) {
        break missingId;
      }

      id = R.id.earningsView;
      WeeklyEarningsView earningsView = ViewBindings.findChildViewById(rootView, id);
      if (earningsView == null) {
        break missingId;
      }

      id = R.id.accountPausedTv;
      TextView accountPausedTv = ViewBindings.findChildViewById(rootView, id);
      if (accountPausedTv == null) {
        break missingId;
      }

      id = R.id.nextCheckInTimeTv;
      TextView nextCheckInTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (nextCheckInTimeTv == null) {
        break missingId;
      }

      id = R.id.earningsFragmentContainer;
      FrameLayout earningsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (earningsFragmentContainer == null) {
        break missingId;
      }

      return new FragmentHomeScreenBinding((ConstraintLayout) rootView, shimmerContainer,
          progressIndicator, homeSwipeRefresh, homeScreenErrorEmptyView, homeRv,
          errorViewBackground, contentFrame, homeSwipeContainer, incentivesList,
          advancedQualificationsTv, docsExpiringSoonTv, myDocsTv, moreTripsTv,
          checkForAvailableRidesButton, rideTutorialButton, earningsView,
          accountPausedTv, nextCheckInTimeTv, earningsFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
