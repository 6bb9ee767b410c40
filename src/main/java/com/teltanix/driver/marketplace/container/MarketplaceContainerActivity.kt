/*
 * Hosts the marketplace as three pages in a ViewPager2 that cannot be swiped and is tied to a
 * bottom tab bar: single rides, series rides and the shopping cart, in that index order. Callers
 * build the launch intent through the companion; it may carry an argument bundle for each list
 * page and a tab to open, which setupContent turns into fragment specs and a delayed tab
 * selection. Cart timer broadcasts go through a local receiver into the view model. The view
 * model's LiveData then drive the toolbar titles, the cart timer label and tab selection, while
 * page changes flow back through onPageChanged. Request code 115 links the in-app update helper to
 * onActivityResult, and finish reports whether the list needs refreshing.
 */
package com.teltanix.driver.marketplace.container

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

import app.adapter.TabFragmentAdapter
import app.assets.ContactIntents
import app.assets.HelpLauncher
import app.binding.ActivityMarketplaceContainerBinding
import app.callback.Listener
import app.extensions2.hide
import app.extensions2.isVisible
import app.extensions2.show
import app.extensions2.showIf
import app.extensions2.showShortToast
import app.extensions2.getIntExtraOrNull
import app.extensions2.isBlankText
import app.extensions2.toMapOrNull
import app.extensions2.unregisterLocalReceiver
import us.cylevik.common.helper.InAppUpdateHelper
import com.google.android.material.tabs.TabLayoutMediator
import com.teltanix.driver.R
import com.teltanix.driver.marketplace.seriesRidesList.ui.MarketplaceSeriesListFragment
import com.teltanix.driver.marketplace.singleRidesList.ui.MarketplaceListFragment
import com.teltanix.driver.shoppingCart.ui.view.ShoppingCartFragment
import dagger.hilt.android.AndroidEntryPoint
import models.FragmentRequest
import models.TitleInfo

/**
 * Also acts as the Listener for update prompts: onDismiss and a result code of 1 both end in
 * openRedirectUrl.
 */
@AndroidEntryPoint
class MarketplaceContainerActivity :
    Hilt_MarketplaceContainerActivity<MarketplaceContainerViewModel>(),
    Listener {
    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking because
     * only the main thread reads it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMarketplaceContainerBinding.inflate(layoutInflater) }
    private lateinit var adapter: TabFragmentAdapter
    private var inAppUpdateHelper: InAppUpdateHelper<MarketplaceContainerActivity>? = null
    /**
     * Kept so the callback can be unregistered before a replacement is registered and again in
     * onDestroy, leaving at most one active.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Registered in onCreate and unregistered in onDestroy, so timer events reach the view model
     * only while the activity exists.
     */
    private val cartTimerReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            // A missing action becomes an empty string and a missing time becomes 0, so the view
            // model never receives null.
            val action = intent.action ?: ""
            val msLeft = intent.getLongExtra("key_ms_left", 0L)
            viewModel.onCartTimerEvent(msLeft, action)
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return buildIntent(context)
        }

        @JvmStatic
        fun newIntentWithBundle(
            context: Context,
            bundle: Bundle?
        ): Intent {
            // The bundle lands in the single ride slot, because it is the second positional
            // argument of buildIntent.
            return buildIntent(context, bundle)
        }

        @JvmStatic
        fun buildIntent(
            context: Context,
            singleRideExtras: Bundle? = null,
            seriesRideExtras: Bundle? = null,
            tabIndex: Int? = null,
        ): Intent {
            // Only non-null arguments become extras; for example buildIntent(ctx, tabIndex = 2)
            // adds just "tab_index" and opens the cart page.
            return Intent(context, MarketplaceContainerActivity::class.java).apply {
                singleRideExtras?.let { putExtra("single_ride_extras", it) }
                seriesRideExtras?.let { putExtra("series_ride_extras", it) }
                tabIndex?.let { putExtra("tab_index", it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupContent(intent)

        // The request code 115 must match the check in onActivityResult, or update results will
        // not be recognised.
        inAppUpdateHelper = InAppUpdateHelper<MarketplaceContainerActivity>(
            activity = this,
            requestCode = 115
        )

        registerCartReceiver()
    }

    /**
     * The page callback and cart receiver are released before super.onDestroy, mirroring their
     * setup in onCreate.
     */
    override fun onDestroy() {
        pageChangeCallback?.let {
            binding.fragmentVp.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }
        unregisterCartReceiver()
        super.onDestroy()
    }

    override fun createViewModel(): MarketplaceContainerViewModel {
        return ViewModelProvider(this)[MarketplaceContainerViewModel::class.java]
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.titles.observe(this) { titleInfo ->
            updateToolbar(titleInfo)
        }

        // Every emission of loading triggers the update check, whatever value it carries.
        viewModel.loading.observe(this) {
            startInAppUpdate()
        }

        viewModel.cartTabEnabled.observe(this) { enabled ->
            binding.tabTimerText.showIf(enabled)
        }

        viewModel.timeText.observe(this) { timeText ->
            binding.tabTimerText.text = timeText
        }

        // The emitted badge count is passed straight to selectTab as a tab index; values outside 0
        // to 2 select nothing.
        viewModel.badgeCount.observe(this) {
            selectTab(it)
        }
    }

    // The update itself starts from the update button (see startInAppUpdate).
    override fun onRefresh() = Unit

    override fun onDismiss() {
       openRedirectUrl()
    }

    /**
     * Every close path goes through finish, so the caller always gets RESULT_OK with the view
     * model's dismissed flag as "list_needs_refresh".
     */
    override fun finish() {
        val resultIntent = Intent().apply {
            putExtra("list_needs_refresh", viewModel.isDismissed)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        super.finish()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1 from the in-app update request falls back to the redirect URL
        if (requestCode == 115) {
            if (resultCode == 1) {
                openRedirectUrl()
            }
        }
    }

    private fun setupContent(intent: Intent) {
        setSupportActionBar(binding.marketplaceContainerToolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }

        // Page order follows setFragmentSpecs below, and tab titles come from getTabTitleRes for
        // the same positions.
        val manager = TabFragmentAdapter(supportFragmentManager, lifecycle)
        adapter = manager
        binding.fragmentVp.adapter = manager
        // Swiping is off, so pages change only through the tab bar or selectTab.
        binding.fragmentVp.isUserInputEnabled = false
        // With three pages, a limit of 3 keeps every page alive once created.
        binding.fragmentVp.offscreenPageLimit = 3
        // Auto refresh keeps tabs in step with adapter changes; smooth scroll is off, so selecting
        // a tab jumps directly to its page.
        TabLayoutMediator(binding.bottomTabBar, binding.fragmentVp, true, false) { tab, position ->
            tab.setText(viewModel.getTabTitleRes(position))
        }.attach()
        pageChangeCallback?.let { old ->
            binding.fragmentVp.unregisterOnPageChangeCallback(old)
        }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPageChanged(position)
            }
        }.also {
            binding.fragmentVp.registerOnPageChangeCallback(it)
        }

        // An extra that is missing or is not a Bundle yields null, and that page then gets no
        // extras.
        @Suppress("DEPRECATION")
        val singleRideExtras = intent.extras?.get("single_ride_extras") as? Bundle
        @Suppress("DEPRECATION")
        val seriesRideExtras = intent.extras?.get("series_ride_extras") as? Bundle

        manager.setFragmentSpecs(arrayOf(
            FragmentRequest(
                fragmentClass = MarketplaceListFragment::class.java.name,
                extras = singleRideExtras?.toMapOrNull()?.filterNonNullValues(),
            ),
            FragmentRequest(
                fragmentClass = MarketplaceSeriesListFragment::class.java.name,
                extras = seriesRideExtras?.toMapOrNull()?.filterNonNullValues()
            ),
            FragmentRequest(fragmentClass = ShoppingCartFragment::class.java.name)
        ))

        // Selection is posted 300 ms later on the main looper, so it runs after onCreate has set
        // up the specs and tabs.
        intent.getIntExtraOrNull("tab_index")?.let { index ->
            Handler(Looper.getMainLooper()).postDelayed({ selectTab(index) }, 300L)
        }
    }

    private fun selectTab(index: Int) {
        // getTabAt returns null for an index outside the tab range, so such requests are ignored.
        binding.bottomTabBar.getTabAt(index)?.select()
    }

    private fun registerCartReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction("TripInCartNotificationManager.intent.tick")
            addAction("TripInCartNotificationManager.intent.cart_items_expired")
            addAction("TripInCartNotificationManager.intent.threshold_met")
            addAction("TripInCartNotificationManager.intent.cart_expired_network_handled")
            addAction("TripInCartNotificationManager.intent.timer_canceled")
        }
        // Uses LocalBroadcastManager, so only broadcasts sent within this app through the same
        // manager arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(cartTimerReceiver, intentFilter)
    }

    private fun unregisterCartReceiver() {
        unregisterLocalReceiver(cartTimerReceiver)
    }

    private fun startInAppUpdate() {
        // When no update is required, a toast is shown and the helper is not called.
        if (!viewModel.requiresAppUpdate()) {
            showShortToast(R.string.already_updated)
            return
        }
        inAppUpdateHelper?.startUpdate()
    }

    private fun updateToolbar(details: TitleInfo) {
        // The title style and subtitle visibility change only when the subtitle's presence differs
        // from what is shown. For example, a null subtitle while the subtitle is visible switches
        // the title to the headline style and hides it; a second null subtitle only updates the
        // text.
        if (details.subTitle == null) {
            if (binding.toolbarSubTitle.isVisible()) {
                TextViewCompat.setTextAppearance(binding.toolbarTitle, R.style.HeadLine_SM_White_CentraBold)
                binding.toolbarSubTitle.hide()
            }
            binding.toolbarTitle.text = details.title
        } else {
            if (!binding.toolbarSubTitle.isVisible()) {
                TextViewCompat.setTextAppearance(binding.toolbarTitle, R.style.Body_White_Bold)
                binding.toolbarSubTitle.show()
            }
            binding.toolbarTitle.text = details.title
            binding.toolbarSubTitle.text = details.subTitle
        }
    }

    private fun openRedirectUrl() {
        // The view model's driverId is used as the URI; if it is non-blank it is parsed and
        // opened, otherwise the help screen is launched.
        val redirectUrl = viewModel.driverId
        if (!redirectUrl.isBlankText()) {
            ContactIntents.openUri(this@MarketplaceContainerActivity, Uri.parse(redirectUrl))
        } else {
            HelpLauncher.launch(this@MarketplaceContainerActivity)
        }
    }

    /**
     * Forwards the ViewPager2 page index unchanged, so view model tab indices match the spec
     * order.
     */
    private fun onPageChanged(position: Int) {
        viewModel.selectTab(position)
    }
}

/**
 * Entries whose values are null are dropped first, and the unchecked cast relies on no null values
 * remaining.
 */
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.filterNonNullValues(): Map<String, Any> =
    filterValues { it != null } as Map<String, Any>
