/*
 * Hosts a three-tab, non-swipeable marketplace pager with a single-ride list, a series list and a
 * shopping cart, whose tab positions are shared with the view model for titles and the current
 * mode. The companion's builders put optional argument bundles for the first two pages, and a tab
 * to select after a short delay, into the launch intent. Cart timer broadcasts go to the view
 * model, whose live data drives the toolbar title, the timer text, the selected tab and the update
 * prompt. The page callback and the cart receiver are registered during creation and removed in
 * onDestroy, and finish reports the view model's readiness as a refresh flag.
 */
package com.teltanix.driver.marketplaceContainer

import adapters.MarketplacePagerAdapter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.ui.view.MarketplaceListFragment
import com.teltanix.driver.marketplaceSeriesList.ui.MarketplaceSeriesListFragment
import com.teltanix.driver.shoppingCart.ui.view.ShoppingCartFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityMarketplaceContainerBinding as MarketplaceContainerBinding
import links.IntentUtils
import links.LinkFallbacks
import listeners.OnShownListener
import models.SeriesKey
import models.TitleSet
import us.cylevik.common.helper.InAppUpdateHelper
import utils.BundleUtils
import utils.IntentExtras
import utils.ResourceUtils
import utils.StringUtils
import app.extensions2.hide
import app.extensions2.isVisible
import app.extensions2.showIf as setVisible
import app.extensions2.show

@AndroidEntryPoint
class MarketplaceContainerActivity : Hilt_MarketplaceContainerActivity(), OnShownListener {
    /**
     * Inflated on first access without synchronization, which holds while the binding is touched
     * only on the main thread; setContentView in onCreate is the first use.
     */
    private val bindingDelegate: MarketplaceContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        MarketplaceContainerBinding.inflate(layoutInflater)
    }
    private val binding: MarketplaceContainerBinding get() = bindingDelegate
    private lateinit var adapter: MarketplacePagerAdapter
    /**
     * Null until onCreate, so a checkForUpdate that runs earlier skips requestUpdate through the
     * safe call.
     */
    private var inAppUpdateHelper: InAppUpdateHelper<MarketplaceContainerActivity>? = null
    /**
     * Kept so the same callback object can be unregistered later; it is null whenever nothing is
     * registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun createViewModel(): MarketplaceContainerViewModel {
        return ViewModelProvider(this).get(MarketplaceContainerViewModel::class.java)
    }

    /**
     * The page callback and the cart receiver are removed before the superclass teardown, so the
     * view model stops getting page or cart events from this activity.
     */
    override fun onDestroy() {
        unregisterPageCallback()
        unregisterCartReceiver()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Load our custom view
        setContentView(binding.root)

        val launchIntent = intent

        setupViewPager(launchIntent)

        inAppUpdateHelper = InAppUpdateHelper(this, CYLEVIK_APP_UPDATE_REQUEST_CODE)

        registerCartReceiver()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this activity's own update request with result code 1 leads to opening the link;
        // other codes and results are ignored here.
        if (requestCode == CYLEVIK_APP_UPDATE_REQUEST_CODE && resultCode == 1) {
            openLink()
        }
    }

    override fun finish() {
        val data = Intent().apply {
            // Sent with RESULT_OK under list_needs_refresh on every finish, so the launching
            // screen can decide from the view model's readiness whether to reload.
            val ready = viewModel.isReady()
            putExtra("list_needs_refresh", ready)
        }
        setResult(Activity.RESULT_OK, data)
        super.finish()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.titles.observe(this) { updateToolbarTitle(it) }
        // Every emission starts an update check; the emitted value itself is ignored.
        viewModel.promptVisible.observe(this) { checkForUpdate() }
        viewModel.cartVisible.observe(this) { show -> binding.tabTimerText.setVisible(show) }
        viewModel.timerText.observe(this) { binding.tabTimerText.text = it }
        viewModel.tabIndex.observe(this) { selectTabAt(it) }
    }

    override fun onOpenLink() {
        openLink()
    }

    private fun openLink() {
        // The value from getCurrentDriverId is parsed and opened as a URI; an empty value shows
        // the fallback message instead.
        val url = viewModel.getCurrentDriverId()
        if (!StringUtils.isEmpty(url)) {
            IntentUtils.openUri(this, Uri.parse(url))
        } else {
            LinkFallbacks.showNoLinkMessage(this)
        }
    }

    /**
     * Returns the Boolean from postDelayed when a tab index extra is present and null otherwise;
     * onCreate ignores it.
     */
    private fun setupViewPager(launchIntent: Intent): Boolean? {
        val binding = this.binding

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        adapter = MarketplacePagerAdapter(supportFragmentManager, lifecycle)
        binding.fragmentVp.adapter = adapter
        // With swiping disabled, pages change only through tab taps or selectTabAt.
        binding.fragmentVp.isUserInputEnabled = false
        // A limit of 3 with three pages keeps all page fragments retained, so switching tabs does
        // not recreate them.
        binding.fragmentVp.offscreenPageLimit = 3

        // Wire PageAdapter to TabLayout
        TabLayoutMediator(binding.tabLayout, binding.fragmentVp, true, false) { tab, position ->
            tab.setText(viewModel.getModeTitleRes(position))
        }.attach()

        // Setup the callback to adapt when the page changes.
        unregisterPageCallback()
        // This registers only after any earlier callback is cleared, so repeated setup never
        // leaves two callbacks reporting one page change.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setCurrentPage(position)
            }
        }.also { binding.fragmentVp.registerOnPageChangeCallback(it) }

        // Try to get the optional bundles and page to select.
        val singleRideExtras = launchIntent.extras?.get("single_ride_extras") as? Bundle
        val seriesRideExtras = launchIntent.extras?.get("series_ride_extras") as? Bundle

        // Give the fragments to the adapter.
        val listFragment = MarketplaceListFragment::class.java.name
        // An absent bundle becomes null arguments for its page; a present one is converted to a
        // map for the page key.
        val singleRideParts =
            if (singleRideExtras == null) null else BundleUtils.toMap(singleRideExtras)
        val seriesList = MarketplaceSeriesListFragment::class.java.name
        val seriesRideParts =
            if (seriesRideExtras == null) null else BundleUtils.toMap(seriesRideExtras)
        val shoppingCartFragment = ShoppingCartFragment::class.java.name
        // Array order fixes the tab positions: 0 is the single-ride list, 1 the series list and 2
        // the cart. getModeTitleRes and setCurrentMode use the same positions.
        adapter.pages = arrayOf(
            SeriesKey(listFragment, arguments = singleRideParts),
            SeriesKey(seriesList, arguments = seriesRideParts),
            SeriesKey(shoppingCartFragment)
        )

        // Select the tab after the adapter is wired up.
        return IntentExtras.getNumber(launchIntent, PARAM_INITIAL_TAB_INDEX)?.toInt()?.let { tabIndex ->
            val mainLooper = Looper.getMainLooper()
            val handler = Handler(mainLooper)
            // Selection waits 300 ms; for example, a tab_index of 2 selects the cart tab once that
            // delay has passed.
            handler.postDelayed({ selectTabAt(tabIndex) }, 300)
        }
    }

    /**
     * For an index with no tab, such as 5 with three tabs, this returns null and selects nothing.
     */
    private fun selectTabAt(index: Int): Unit? = binding.tabLayout.getTabAt(index)?.select()

    private fun setCurrentPage(position: Int) {
        viewModel.setCurrentMode(position)
    }

    /**
     * Safe to call twice; after the first call the field is null and nothing further happens.
     */
    private fun unregisterPageCallback(): Unit? {
        val binding = this.binding
        return pageChangeCallback?.let { callback ->
            binding.fragmentVp.unregisterOnPageChangeCallback(callback)
            pageChangeCallback = null
        }
    }

    private val cartReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing action becomes an empty string and a missing key_ms_left becomes 0; both
            // go to the view model unchanged.
            val action = intent.action ?: ""
            val msLeft = intent.getLongExtra("key_ms_left", 0L)
            viewModel.onTripCartEvent(msLeft, action)
        }
    }

    private fun registerCartReceiver() {
        val filter = IntentFilter().apply {
            // Only these five cart-timer actions reach the receiver.
            addAction("TripInCartNotificationManager.intent.tick")
            addAction("TripInCartNotificationManager.intent.cart_items_expired")
            addAction("TripInCartNotificationManager.intent.threshold_met")
            addAction("TripInCartNotificationManager.intent.cart_expired_network_handled")
            addAction("TripInCartNotificationManager.intent.timer_canceled")
        }
        // Registered with the local broadcast manager, so only broadcasts sent through that
        // manager within this app are delivered.
        LocalBroadcastManager.getInstance(this).registerReceiver(cartReceiver, filter)
    }

    private fun unregisterCartReceiver() {
        ResourceUtils.unregisterReceiver(this, cartReceiver)
    }

    private fun updateToolbarTitle(titles: TitleSet) {
        val binding = this.binding
        val subtitleView = binding.toolbarSubTitle
        val titleView = binding.toolbarTitle
        if (titles.subtitle == null) {
            // Style and visibility change only when the subtitle's visibility flips, so repeated
            // titles of the same shape update text alone.
            if (subtitleView.isVisible()) {
                TextViewCompat.setTextAppearance(titleView, R.style.HeadLine_SM_White_CentraBold)
                subtitleView.hide()
            }
            titleView.text = titles.title
        } else {
            // A subtitle appearing switches the title to the smaller body style before the
            // subtitle view is shown.
            if (!subtitleView.isVisible()) {
                TextViewCompat.setTextAppearance(titleView, R.style.Body_White_Bold)
                subtitleView.show()
            }
            titleView.text = titles.title
            subtitleView.text = titles.subtitle
        }
    }

    /**
     * When no update is required a toast says so; otherwise the helper requests the update, and
     * its result comes back in onActivityResult.
     */
    fun checkForUpdate() {
        if (!viewModel.isUpdateRequired()) {
            ResourceUtils.showToast(this, R.string.already_updated)
        } else {
            inAppUpdateHelper?.requestUpdate()
        }
    }

    companion object {
        private const val CYLEVIK_APP_UPDATE_REQUEST_CODE = 15 + 100
        /**
         * These keys match the literal strings that setupViewPager reads back.
         */
        private const val PARAM_SINGLE_RIDE_EXTRAS = "single_ride_extras"
        private const val PARAM_SERIES_RIDE_EXTRAS = "series_ride_extras"
        private const val PARAM_INITIAL_TAB_INDEX = "tab_index"

        @JvmStatic
        fun createIntent(context: Context): Intent = buildIntent(context)

        @JvmStatic
        fun createIntentWithSingleRide(context: Context, singleRideExtras: Bundle?): Intent = buildIntent(context, singleRideExtras)

        @JvmStatic
        fun createIntentWithExtras(context: Context, singleRideExtras: Bundle?, seriesRideExtras: Bundle?, tabIndex: Int?): Intent = buildIntent(context, singleRideExtras, seriesRideExtras, tabIndex)

        /**
         * Each null argument is left out of the intent entirely; for example, buildIntent(context,
         * tabIndex = 1) carries only tab_index, and both pages get null arguments.
         */
        fun buildIntent(context: Context, singleRideExtras: Bundle? = null, seriesRideExtras: Bundle? = null, tabIndex: Int? = null): Intent {
            val intent = Intent(context, MarketplaceContainerActivity::class.java)
            if (singleRideExtras != null) {
                intent.putExtra(PARAM_SINGLE_RIDE_EXTRAS, singleRideExtras)
            }
            if (seriesRideExtras != null) {
                intent.putExtra(PARAM_SERIES_RIDE_EXTRAS, seriesRideExtras)
            }
            if (tabIndex != null) {
                intent.putExtra(PARAM_INITIAL_TAB_INDEX, tabIndex)
            }
            return intent
        }
    }
}
