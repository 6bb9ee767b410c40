/*
 * Shows a driver's ride series and switches among a list, a no-series screen, an available-series
 * prompt, a loading spinner and an error view. The switch follows the SeriesEvent values sent by
 * MySeriesListViewModel. onViewCreated wires the adapter, swipe refresh, buttons and item clicks,
 * then asks the view model to load a series named by a uuid argument. observeViewModel sends
 * events, detail-open requests and deeplink progress into the view. Details open in a container
 * activity started for a result, and an OK result triggers a refresh.
 */
package com.teltanix.driver.mySeriesNew.list.view

import adapters.SeriesListAdapter
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.teltanix.driver.R
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.mySeriesNew.details.view.MyRideSeriesContainerActivity
import com.teltanix.driver.util.DeeplinkUtils
import app.binding.FragmentMySeriesNewBinding
import utils.ResourceUtils
import extensions.ScreenTracker2
import extensions.StringNormalizer
import app.extensions2.hide
import app.extensions2.show
import app.extensions2.showIf as visibleOrGone
import model.SeriesEvent
import model.SeriesItem
import observers.ResultObserver
import ui.RideDetailsNavigator
import us.cylevik.common.mvvm.BaseMvvmFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.teltanix.driver.mySeries.list.viewModel.MySeriesListViewModel
import app.assets.ViewHelper.hideViews
import app.assets.ViewHelper.showViews

internal class MySeriesNewFragment : BaseMvvmFragment<MySeriesListViewModel>(), SwipeRefreshLayout.OnRefreshListener,
    RideDetailsNavigator {

    /**
     * Read from the fragment's view through bind, so it is only usable once onCreateView has
     * returned that view.
     */
    private val binding by viewBinding(FragmentMySeriesNewBinding::bind)

    /**
     * Replaced on every onViewCreated. It stays nullable so the safe calls skip work when no
     * adapter exists yet.
     */
    private var adapter: SeriesListAdapter? = null

    /**
     * attachToRoot is false because the fragment's container attaches the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_my_series_new, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back from the details activity or a deeplinked screen
        // counts as another view.
        ScreenTracker2.trackScreenView(this, "MySeriesList")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter for each new view, so it never holds rows from a destroyed view.
        adapter = SeriesListAdapter()
        binding.mySeriesRv.adapter = adapter
        // The fragment's onRetry is the action the error view can trigger.
        binding.errorView.setListener(this)
        showTitle(R.string.my_ride_series)

        binding.mySeriesSwipeContainer.setOnRefreshListener(this)
        binding.mySeriesSwipeContainer.setColorSchemeColors(
            ResourceUtils.getColorSafe(requireContext(), R.color.theme)
        )
        binding.btnOpenMyRideSeries.setOnClickListener { openAvailableSeries() }
        binding.btnMarketplace.setOnClickListener{ openMarketplace() }

        adapter?.itemClicks()?.subscribe(object : ResultObserver<Pair<Int, SeriesItem>>() {
            override fun onResult(result: Pair<Int, SeriesItem>) {
                // Only the item whose id equals DEEPLINK_ID acts, and only while shouldAutoOpen is
                // true. For example, clicking it at position 3 opens details for 3, while clicks
                // on any other rows do nothing.
                if (result.second.id() == SeriesItem.DEEPLINK_ID && viewModel.shouldAutoOpen()) {
                    openSeriesDetails(result.first)
                    viewModel.suppressRefresh(duration = 2000)
                }
            }
        })

        // Runs after the adapter and click subscription exist, and only when the arguments carry a
        // uuid.
        loadSeriesFromArguments()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every event passes through handleEvent, which picks exactly one screen state.
        viewModel.events().observe(this) { handleEvent(it) }
        viewModel.openDetails().observe(this) { openSeriesDetails(it) }
        viewModel.deeplinkProgress().observe(this) { setDeeplinkProgress(it) }
    }

    /**
     * ViewModelProvider(this) scopes the model to this fragment, not to the hosting activity.
     */
    override fun createViewModel(): MySeriesListViewModel =
        ViewModelProvider(this).get(MySeriesListViewModel::class.java)

    override fun onRefresh() {
        // The swipe spinner is cleared at once, so visible loading comes from the Empty event's
        // progress bar instead.
        viewModel.requestRefresh(forceRefresh = true)
        binding.mySeriesSwipeContainer.isRefreshing = false
    }

    override fun onRetry() {
        // Unlike a swipe, a retry calls refresh without a force flag.
        viewModel.refresh()
        binding.mySeriesSwipeContainer.isRefreshing = false
    }

    private fun handleEvent(event: SeriesEvent) {
        when (event) {
            SeriesEvent.Empty -> showEmptyState()
            SeriesEvent.AvailableSeries -> showAvailableSeriesState()
            SeriesEvent.NoSeries -> showNoSeriesState()
            is SeriesEvent.Error -> showError(event.message())
            is SeriesEvent.Series -> showSeries(event.list())
        }
    }

    private fun showTitle(titleRes: Int) {
        if (!isAdded) {
            return
        }
        (activity as? MainActivity)?.setToolbarTitle(getString(titleRes))
    }

    /**
     * Hides only the no-series group; each state method sets the list, error and progress views on
     * its own.
     */
    private fun hideAllStates() {
        hideViews(
            binding.noSeriesLayout,
            binding.noSeriesContainer,
            binding.noSeriesImage,
            binding.noSeriesTitle,
            binding.noSeriesDescription,
            binding.btnMarketplace,
            binding.btnOpenMyRideSeries
        )
    }

    /**
     * The no-series state shows the description and the marketplace button.
     */
    private fun showNoSeriesState() {
        hideAllStates()
        binding.mySeriesRv.hide()
        binding.errorView.hide()
        binding.seriesProgressbar.hide()
        showViews(
            binding.noSeriesLayout,
            binding.noSeriesContainer,
            binding.noSeriesImage,
            binding.noSeriesTitle,
            binding.noSeriesDescription,
            binding.btnMarketplace
        )
    }

    /**
     * Differs from the no-series state: the description and marketplace button stay hidden and the
     * open-series button is shown.
     */
    private fun showAvailableSeriesState() {
        hideAllStates()
        binding.mySeriesRv.hide()
        binding.errorView.hide()
        binding.seriesProgressbar.hide()
        showViews(
            binding.noSeriesLayout,
            binding.noSeriesContainer,
            binding.noSeriesImage,
            binding.noSeriesTitle,
            binding.btnOpenMyRideSeries
        )
    }

    /**
     * Empty is treated as loading: the progress bar shows and any swipe spinner stops.
     */
    private fun showEmptyState() {
        hideAllStates()
        binding.mySeriesRv.hide()
        binding.errorView.hide()
        binding.seriesProgressbar.show()
        binding.mySeriesSwipeContainer.isRefreshing = false
    }

    private fun showError(message: String) {
        hideAllStates()
        binding.seriesProgressbar.hide()
        binding.mySeriesRv.hide()
        binding.errorView.show()
        binding.errorView.setText(message)
    }

    private fun setDeeplinkProgress(show: Boolean) {
        // True shows the deeplink progress view and false hides it.
        binding.deeplinkProgress.visibleOrGone = show
    }

    private fun showSeries(seriesList: List<SeriesItem>) {
        hideAllStates()
        binding.mySeriesRv.show()
        binding.errorView.hide()
        binding.seriesProgressbar.hide()
        // Passes a new copy, so later changes to the event's list do not reach the adapter's list.
        adapter?.submitList(seriesList.toMutableList())
    }

    private fun openSeriesDetails(seriesPosition: Int) {
        // The position, not an id, identifies the series, and the request code routes the result
        // to onActivityResult.
        MyRideSeriesContainerActivity.start(seriesPosition, this, REQUEST_RIDE_DETAILS)
    }

    private fun loadSeriesFromArguments() {
        arguments?.getString(DL_SERIES_UUID)?.let { uuid ->
            // Kick off the fetch using the ViewModel
            viewModel.loadSeries(uuid)
        }
    }

    private fun openMarketplace() {
        // Builds an in-app deeplink and opens it with a generic VIEW intent, so whatever handles
        // that uri takes over.
        val url = DeeplinkUtils.deeplinkPath("static", "marketplace_today")
        val intent = Intent(Intent.ACTION_VIEW, StringNormalizer.toUri(url))
        startActivity(intent)
        // Asks the view model to hold off refreshing for a duration of 2000 after leaving for the
        // marketplace.
        viewModel.suppressRefresh(duration = 2000)
    }

    private fun openAvailableSeries() {
        val url = DeeplinkUtils.deeplinkPath("static", "available_ride_series")
        val intent = Intent(Intent.ACTION_VIEW, StringNormalizer.toUri(url))
        startActivity(intent)
        viewModel.suppressRefresh(duration = 2000)
        
        // Track the click
        AnalyticsTracker.trackEvent("My Ride Series List", 0, context)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Only an OK result from the details activity refreshes the list; cancelled results
            // and other request codes are ignored.
            requestCode == REQUEST_RIDE_DETAILS && resultCode == Activity.RESULT_OK -> {
                onRetry()
            }
        }
    }

    companion object {
        private const val REQUEST_RIDE_DETAILS = 122
        /**
         * Argument key that loadSeriesFromArguments reads to find the series uuid to load.
         */
        internal const val DL_SERIES_UUID = "series_uuid"
    }
}
