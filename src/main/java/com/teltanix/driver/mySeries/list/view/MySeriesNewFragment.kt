/*
 * Displays the driver's ride series list and switches the screen between the list, error, progress
 * and no-series layouts as the view model's ListState changes. onViewCreated creates the adapter
 * and wires the listeners, then passes an optional series_uuid argument to the view model for
 * selection. Taps on default rows, the two no-series buttons and a RESULT_OK from the details
 * activity all lead back into the view model. Each one either reloads the list or shows the deep
 * link progress for 2000 ms.
 */
package com.teltanix.driver.mySeries.list.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.hilt.android.AndroidEntryPoint
import app.analytics2.RideAnalytics
import app.retry.RetryListener
import app.extensions2.getColorCompat
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.logScreenView
import app.extensions2.toUri
import app.myseries.MySeriesAdapter
import app.rx.BaseObserver
import app.trips.ListState
import app.trips.TripSchedule
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.assets.ViewHelper.hideViews
import app.assets.ViewHelper.showViews
import com.teltanix.driver.R
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.mySeries.details.view.MyRideSeriesContainerActivity
import com.teltanix.driver.mySeries.list.viewModel.MySeriesListViewModel
import com.teltanix.driver.util.DeepLinkUtils

@AndroidEntryPoint
class MySeriesNewFragment : Hilt_MySeriesNewFragment<MySeriesListViewModel>(),
  RetryListener,
  SwipeRefreshLayout.OnRefreshListener {

  /**
   * Created in onViewCreated; calls made through ?. do nothing before that point.
   */
  private var adapter: MySeriesAdapter? = null

  private val binding by viewBinding(BindingFactory)

  companion object {
    // Passed to the details activity and matched again in onActivityResult.
    private const val RC_MY_SERIES_DETAILS = 122
  }

  override fun createViewModel(): MySeriesListViewModel {
    return ViewModelProvider(this).get(MySeriesListViewModel::class.java)
  }

  override fun observeViewModel() {
    super.observeViewModel()
    viewModel.getUiState().observe(this, Observer(::handleState))

    // A selected index from the view model opens details the same way a tapped row does.
    viewModel.getSelectedIndex().observe(this, Observer(::startDetailsActivity))
    viewModel.getLoading().observe(this, Observer(::showDeeplinkProgress))
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only a RESULT_OK for this request code reloads the list; any other result leaves it as it
    // is.
    if (requestCode == RC_MY_SERIES_DETAILS && resultCode == Activity.RESULT_OK) {
      onRetry()
    }
  }

  private fun handleState(state: ListState) {
    when (state) {
      is ListState.ErrorState -> showError(state.message)
      ListState.IdleState -> finishRefresh()
      ListState.EmptyState -> showLoading()
      ListState.LoadingState -> showEmptyState()
      is ListState.ItemsState -> showSeries(state.items)
    }
  }

  private fun showMessage(messageResId: Int) {
    // Guards against a detached fragment. The title is set only when the host is MainActivity; any
    // other host makes this a no-op.
    if (!isAdded) return
    val activity = activity

    if (activity !is MainActivity) return

    activity.setToolbarTitle(getString(messageResId))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_my_series_new, container, false)

  override fun onResume() {
    super.onResume()
    // Logged on every resume, not just the first time the screen opens.
    logScreenView("MySeriesList")
  }

  @SuppressLint("CheckResult")
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    adapter = MySeriesAdapter()
    binding.mySeriesRv.setAdapter(adapter)
    binding.errorView.setListener(this)
    showMessage(R.string.my_ride_series)
    binding.mySeriesSwipeContainer.setOnRefreshListener(this)
    binding.mySeriesSwipeContainer.setColorSchemeColors(requireContext().getColorCompat(R.color.theme))
    binding.btnOpenMyRideSeries.setOnClickListener { openAvailableSeries() }
    binding.btnMarketplace.setOnClickListener { openMarketplace() }
    // Each click carries the row index with its item. Rows whose viewType is not the default are
    // ignored, and viewModel.shouldRefresh must also return true before details opens and the 2000
    // ms progress starts.
    adapter?.observeClicks()?.subscribe(object : BaseObserver<Pair<Int, TripSchedule>>() {
      override fun onNext(result: Pair<Int, TripSchedule>) {
        if (result.second.viewType == TripSchedule.defaultViewType) {
          if (viewModel.shouldRefresh()) {
            startDetailsActivity(result.first)
            viewModel.showLoadingFor(2000)
          }
        }
      }
    })

    // Runs after the observers, adapter and listeners are set up.
    loadSeriesUuid()
  }

  private fun loadSeriesUuid() {
    if (arguments == null) return
    // Returns without selecting when there are no arguments or no series_uuid string.
    val seriesUuid = arguments?.getString("series_uuid") ?: return
    viewModel.selectSeries(seriesUuid)
  }

  @SuppressLint("CheckResult")
  private fun startDetailsActivity(index: Int) {
    MyRideSeriesContainerActivity.startFromFragment(index, this, RC_MY_SERIES_DETAILS)
  }

  private fun showDeeplinkProgress(shouldShow: Boolean) {
    binding.deeplinkProgress.showIf(shouldShow)
  }

  /**
   * Hides every no-series view, including both buttons. showSeries, showError and finishRefresh
   * call this first so that none of these views stays visible from an earlier state.
   */
  private fun resetVisibility() {
    with(binding) {
      hideViews(
        noSeriesLayout,
        noSeriesContainer,
        noSeriesImage,
        noSeriesTitle,
        noSeriesDescription,
        btnMarketplace,
        btnOpenMyRideSeries
      )
    }
  }

  override fun onRetry() {
    viewModel.loadMySeriesRides()
    // The swipe spinner is cleared as soon as the load is requested, not when the data arrives.
    binding.mySeriesSwipeContainer.isRefreshing = false
  }

  override fun onRefresh() {
    // isRefresh = true separates a swipe refresh from the retry path in onRetry.
    viewModel.loadMySeriesRides(isRefresh = true)
    binding.mySeriesSwipeContainer.isRefreshing = false
  }

  @SuppressLint("CheckResult")
  private fun openAvailableSeries() {
    // Opens the static available_ride_series deep link with ACTION_VIEW, shows the progress for
    // 2000 ms and records the tap with a screen name and 0.
    val url = DeepLinkUtils.buildDeepLink(
      "static",
      "available_ride_series"
    ).toUri()

    startActivity(Intent(Intent.ACTION_VIEW, url))
    viewModel.showLoadingFor(2000)

    RideAnalytics.trackRideSeriesAvailableTapped("My Ride Series List", 0, context)
  }

  @SuppressLint("CheckResult")
  private fun openMarketplace() {
    // Works like openAvailableSeries but targets marketplace_today and records no analytics.
    val url = DeepLinkUtils.buildDeepLink("static", "marketplace_today").toUri()
    startActivity(Intent(Intent.ACTION_VIEW, url))
    viewModel.showLoadingFor(2000)
  }

  /**
   * Clears the no-series views, hides the list and the error, shows the progress bar and stops the
   * swipe spinner.
   */
  private fun finishRefresh() {
    resetVisibility()
    binding.mySeriesRv.hide()
    binding.errorView.hide()
    binding.seriesProgressbar.show()
    binding.mySeriesSwipeContainer.isRefreshing = false
  }

  /**
   * Shows the no-series block with its description and the marketplace button, and hides the list,
   * error and progress bar.
   */
  private fun showLoading() {
    binding.mySeriesRv.hide()
    binding.errorView.hide()
    binding.seriesProgressbar.hide()
    binding.apply {
      showViews(
        noSeriesLayout,
        noSeriesContainer,
        noSeriesImage,
        noSeriesTitle,
        noSeriesDescription,
        btnMarketplace
      )
    }
  }

  /**
   * Shows the no-series block without the description, with the open-ride-series button in place
   * of the marketplace button.
   */
  private fun showEmptyState() {
    binding.mySeriesRv.hide()
    binding.errorView.hide()
    binding.seriesProgressbar.hide()
    binding.apply {
      showViews(
        noSeriesLayout,
        noSeriesContainer,
        noSeriesImage,
        noSeriesTitle,
        btnOpenMyRideSeries
      )
    }
  }

  private fun showSeries(items: List<TripSchedule>) {
    resetVisibility()
    binding.mySeriesRv.show()
    binding.errorView.hide()
    binding.seriesProgressbar.hide()
    // toMutableList hands the adapter a new list rather than the state's own list.
    adapter?.setItems(items.toMutableList())
  }

  /**
   * Leaves only the error view visible, with the message as its text.
   */
  private fun showError(message: String) {
    resetVisibility()
    binding.seriesProgressbar.hide()
    binding.mySeriesRv.hide()
    with(binding.errorView) {
      show()
      setText(message)
    }
  }
}
