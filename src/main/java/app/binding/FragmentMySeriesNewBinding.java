/*
 * Inflates the my series layout and binds its ConstraintLayout root and twelve required
 * descendants. These are a recycler view in a swipe container, an error view, two views named as
 * buttons, a group of no-series frames, an image and text views, and two progress bars. Both
 * inflate overloads end in bind, which looks the IDs up in field order and throws a
 * NullPointerException naming the first one it cannot find. The constructor runs only with all
 * twelve views found, and the fields are final, so a built instance always holds the full set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.driver.R;
import us.cylevik.common.view.error.ErrorEmptyView;

/** Binds the views of layout/fragment_my_series_new.xml. */
public final class FragmentMySeriesNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mySeriesRv;

  @NonNull
  public final ErrorEmptyView errorView;

  @NonNull
  public final SwipeRefreshLayout mySeriesSwipeContainer;

  /**
   * btnOpenMyRideSeries and btnMarketplace are typed as plain View, so any view class with their
   * IDs passes the lookup, and only View methods such as click listeners are available without a
   * cast.
   */
  @NonNull
  public final View btnOpenMyRideSeries;

  @NonNull
  public final View btnMarketplace;

  /**
   * noSeriesLayout and noSeriesContainer are both FrameLayout under different IDs, and each must
   * be present for bind to succeed.
   */
  @NonNull
  public final FrameLayout noSeriesLayout;

  @NonNull
  public final FrameLayout noSeriesContainer;

  @NonNull
  public final ImageView noSeriesImage;

  @NonNull
  public final TextView noSeriesTitle;

  @NonNull
  public final TextView noSeriesDescription;

  /**
   * seriesProgressbar and deeplinkProgress are separate ProgressBar views found by their own IDs.
   */
  @NonNull
  public final ProgressBar seriesProgressbar;

  @NonNull
  public final ProgressBar deeplinkProgress;

  /**
   * Several parameters share a type: two FrameLayouts, two TextViews, two Views and two
   * ProgressBars. The argument order in bind must match this list exactly, because swapping a
   * same-typed pair would still compile.
   */
  private FragmentMySeriesNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mySeriesRv, @NonNull ErrorEmptyView errorView,
      @NonNull SwipeRefreshLayout mySeriesSwipeContainer, @NonNull View btnOpenMyRideSeries,
      @NonNull View btnMarketplace, @NonNull FrameLayout noSeriesLayout,
      @NonNull FrameLayout noSeriesContainer, @NonNull ImageView noSeriesImage,
      @NonNull TextView noSeriesTitle, @NonNull TextView noSeriesDescription,
      @NonNull ProgressBar seriesProgressbar, @NonNull ProgressBar deeplinkProgress) {
    this.rootView = rootView;
    this.mySeriesRv = mySeriesRv;
    this.errorView = errorView;
    this.mySeriesSwipeContainer = mySeriesSwipeContainer;
    this.btnOpenMyRideSeries = btnOpenMyRideSeries;
    this.btnMarketplace = btnMarketplace;
    this.noSeriesLayout = noSeriesLayout;
    this.noSeriesContainer = noSeriesContainer;
    this.noSeriesImage = noSeriesImage;
    this.noSeriesTitle = noSeriesTitle;
    this.noSeriesDescription = noSeriesDescription;
    this.seriesProgressbar = seriesProgressbar;
    this.deeplinkProgress = deeplinkProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySeriesNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySeriesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives this layout's own root. Attaching through
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_series_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySeriesNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set. For example, if
    // noSeriesImage is absent, the seven lookups before it succeed, id is R.id.noSeriesImage at
    // the break, and the last four views are never searched.
    missingId: {
      id = R.id.mySeriesRv;
      RecyclerView mySeriesRv = ViewBindings.findChildViewById(rootView, id);
      if (mySeriesRv == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorEmptyView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.mySeriesSwipeContainer;
      SwipeRefreshLayout mySeriesSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mySeriesSwipeContainer == null) {
        break missingId;
      }

      id = R.id.btnOpenMyRideSeries;
      View btnOpenMyRideSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMyRideSeries == null) {
        break missingId;
      }

      id = R.id.btnMarketplace;
      View btnMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (btnMarketplace == null) {
        break missingId;
      }

      id = R.id.noSeriesLayout;
      FrameLayout noSeriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (noSeriesLayout == null) {
        break missingId;
      }

      id = R.id.noSeriesContainer;
      FrameLayout noSeriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (noSeriesContainer == null) {
        break missingId;
      }

      id = R.id.noSeriesImage;
      ImageView noSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (noSeriesImage == null) {
        break missingId;
      }

      id = R.id.noSeriesTitle;
      TextView noSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (noSeriesTitle == null) {
        break missingId;
      }

      id = R.id.noSeriesDescription;
      TextView noSeriesDescription = ViewBindings.findChildViewById(rootView, id);
      if (noSeriesDescription == null) {
        break missingId;
      }

      id = R.id.seriesProgressbar;
      ProgressBar seriesProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (seriesProgressbar == null) {
        break missingId;
      }

      id = R.id.deeplinkProgress;
      ProgressBar deeplinkProgress = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkProgress == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast additionally requires the
      // layout root to be a ConstraintLayout.
      return new FragmentMySeriesNewBinding((ConstraintLayout) rootView, mySeriesRv, errorView,
          mySeriesSwipeContainer, btnOpenMyRideSeries, btnMarketplace, noSeriesLayout,
          noSeriesContainer, noSeriesImage, noSeriesTitle, noSeriesDescription, seriesProgressbar,
          deeplinkProgress);
    }
    // Only a break leads here. The numeric ID becomes its package:type/entry resource name in the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
