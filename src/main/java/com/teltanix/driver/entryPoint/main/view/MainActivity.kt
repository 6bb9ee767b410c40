/*
 * Hosts the driver app's main screen: a navigation drawer, a toolbar and one content container
 * whose fragment is swapped by name or by instance. onCreate registers broadcast receivers, builds
 * the drawer, opens the home fragment and then handles any notification or deep-link intent.
 * Drawer clicks, deep links, back presses and sync broadcasts all end in openFragment, which waits
 * until the drawer has closed and then lets showFragmentByName replace the content.
 * currentFragmentClass, selectedOption and pendingNavigation are the navigation state these
 * methods share. A posted runnable keeps retrying navigation for a started trip, and onDestroy
 * removes it together with the receivers.
 */
package com.teltanix.driver.entryPoint.main.view

import app.analytics2.Analytics
import app.analytics2.RideAnalytics
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.widget.TextViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callback.Listener
import com.teltanix.driver.HSDDriverApplication
import com.teltanix.driver.R
import com.teltanix.driver.entryPoint.LaunchActivity
import com.teltanix.driver.history.weeklyList.HistoryFragment
import com.teltanix.driver.home.helpCenter.HelpCenterFragment
import com.teltanix.driver.home.homeScreen.HomeScreenFragment
import com.teltanix.driver.loginFlow.introNew.IntroActivity
import com.teltanix.driver.marketplace.container.MarketplaceContainerActivity
import com.teltanix.driver.myRides.ui.view.MyRidesFragment
import com.teltanix.driver.mySeries.list.view.MySeriesNewFragment
import com.teltanix.driver.profile.container.DriverProfileActivity
import com.teltanix.driver.promotions.myPromotions.container.MyPromotionsContainerActivity
import com.teltanix.driver.pushNotifications.FcmNotificationService
import com.teltanix.driver.pushNotifications.permission.NotificationPermissionActivity
import com.teltanix.driver.referral.feed.ReferAndEarnFragment
import com.teltanix.driver.useCase.ShowRateTripScreenUseCase
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DataSyncManager
import com.teltanix.driver.util.DeepLinkUtils
import com.teltanix.driver.util.DriverPreferences
import com.teltanix.driver.util.SessionUtility
import com.teltanix.driver.waybill.view.WaybillFragment
import app.binding.ActivityMainBinding
import dialog.GenericDialog
import drawer.OptionClickListener
import app.driver.eligibility.DriverEligibility
import app.extensions2.getResourceString
import app.extensions2.hide
import app.extensions2.instantiateFragment
import app.extensions2.isBlankText
import androidx.core.view.isVisible
import app.extensions2.show
import app.extensions2.withPriority
import app.trip3.RideFeature
import app.extensions.intOrZero

import extensions.getDriverApp
import extensions.logOut2
import app.trip.state2.TripStateFormatter
import models.TitleInfo
import fragment.args.FragmentArgs
import navigation.menu.MenuSection
import app.main.MainActivityPresenter
import app.resources.LocalStore
import app.resources.SettingsManager
import app.gallevo.GallevoStateListener
import app.trip.ActiveTripState
import us.cylevik.client.response.ProhibitedMenuItem
import us.cylevik.client.util.TaggedLogger
import us.cylevik.client.util.SessionStore
import us.cylevik.common.helper.InAppUpdateHelper
import us.cylevik.common.terms.view.TermsOfUseActivity
import us.cylevik.common.web.fragment.WebViewFragment
import app.assets.HelpLauncher
import app.assets.NetworkUtils
import app.assets.ActionBarUtils.checkGooglePlayServices2
import app.assets.ContactIntents.dialSupportNumber
import app.assets.ContactIntents.openUri

class MainActivity : Hilt_MainActivity<MainView, MainActivityPresenter>(), OptionClickListener,
    MainView, Listener {

    /**
     * Set only when the terms screen returns a cancelled result; from then on onPostResume no
     * longer calls showTermsIfNeeded in this activity instance.
     */
    private var resultOk = false
    /**
     * Class name of the last fragment shown. It is recorded even when the actual fragment in the
     * container might differ, and reloadCurrentFragment, onBackPressed and onStop read it.
     */
    private var currentFragmentClass: String? = null
    /**
     * Holds a fragment request made while the drawer was open; the drawer toggle consumes and
     * clears it once the drawer reaches the idle state.
     */
    private var pendingNavigation: FragmentArgs? = null
    private var drawerToggle: ActionBarDrawerToggle? = null
    private var inAppUpdateHelper: InAppUpdateHelper<MainActivity>? = null

    /**
     * Not thread-safe lazy, so it must be first read on the main thread, as onCreate does with
     * setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * The drawer entry treated as current; onOptionClicked compares against it to close the drawer
     * instead of reopening the same screen.
     */
    private var selectedOption = MenuSection.HOME

    private val showRateTripScreenUseCase = ShowRateTripScreenUseCase(this)

    /**
     * Registered as a global receiver in registerReceivers with a filter given priority 999.
     * Within an ordered broadcast it runs ahead of receivers with lower priority, and
     * abortBroadcast stops delivery to them after this activity logs the driver out.
     */
    private val unauthorizedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("RestService.unauthorized_401" == intent.action) {
                TaggedLogger.logFormatted("LogInOut: 401 received - logging the driver out")
                logOutDriver()
                abortBroadcast()
            }
        }
    }

    /**
     * Local broadcast receiver: any broadcast with its action runs clearSessionAndNotifications,
     * which also unregisters this receiver.
     */
    private val unregisterAllReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            clearSessionAndNotifications()
        }
    }

    /**
     * The two checks are independent: an account sync only rebuilds the drawer, while a settings
     * sync also notifies the current fragment.
     */
    private val dataSyncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if ("com.teltanix.driver.util.DataSyncManager.intent.accountSynced" == action) {
                refreshMenu()
            }
            if ("com.teltanix.driver.util.DataSyncManager.intent.settingsSynced" == action) {
                refreshAfterSettingsSync()
            }
        }
    }

    private val trackingStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the disconnect action is handled; any other action is ignored.
            when (intent.action) {
                "tracking_service_disconnected" -> handleServiceDisconnected()
            }
        }
    }

    // Keeps retrying to start navigation while a started trip is not being tracked
    private val trackingRunnable: Runnable = object : Runnable {
        override fun run() {
            // An active navigation, a missing current trip or a trip that was not started stops
            // the retries.
            if (ActiveTripState.isNavActive() || ActiveTripState.currentTrip()?.wasStarted() != true) {
                AppLogger.logLocationTracking("trackingRunnable - tracking was already started or trip is no longer in progress so returning")
                return
            } else {
                // With a network, navigation is started and the same check runs again after 60
                // seconds. Without a network it runs again after 30 seconds without starting
                // anything. A trip that stays started with no network is therefore rechecked every
                // 30 s until the network returns.
                if (NetworkUtils.isNetworkConnected(applicationContext)) {
                    TaggedLogger.logFormatted("trackingRunnable.isNetworkAvailable() - will try again in 60 seconds if tracking is not started")
                    ActiveTripState.startNavigation(
                        context = applicationContext
                    )
                    mainHandler.postDelayed(this, 60 * 1000L)
                } else {
                    TaggedLogger.logFormatted("trackingRunnable - no network - will try again in 30 seconds")
                    mainHandler.postDelayed(this, 30 * 1000L)
                }
            }
        }
    }

    companion object {
        /**
         * The home fragment's class name serves as both the default screen and the key for back
         * handling and the close-app analytics event.
         */
        private val homeScreenClassName = HomeScreenFragment::class.java.name
    }
    /**
     * Must be registered as a field initializer so the launcher exists before the activity is
     * started, as the Activity Result API requires.
     */
    private val termsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onAppUpdateResult(result) }
    /**
     * Main-looper handler, so trackingRunnable always runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Options are only hidden here, never shown again. The series entry is kept only when the
     * consistent-driver feature is present and no prohibited item removes it. For example, a
     * feature flag set and a MY_SERIES restriction still hide it. Menu items with no matching case
     * are ignored.
     */
    private fun refreshDrawerOptions() {
        var showSeries = LocalStore.hasFeature(RideFeature.CONSISTENT_DRIVER, applicationContext)
        val settings = SettingsManager.getInstance().driverSettings?.settings
        settings?.driverProhibitedMenuItems?.forEach {
            when (it) {
                ProhibitedMenuItem.AVAILABLE_TRIPS -> binding.drawerView.hideOption(MenuSection.MARKETPLACE)
                ProhibitedMenuItem.PROMOTIONS -> binding.drawerView.hideOption(MenuSection.PROMOTIONS)
                ProhibitedMenuItem.SHARE_AND_EARN -> binding.drawerView.hideOption(MenuSection.REFERRAL)
                ProhibitedMenuItem.MY_TRIPS -> binding.drawerView.hideOption(MenuSection.MY_RIDES)
                ProhibitedMenuItem.MY_SERIES -> showSeries = false
                else -> {}
            }
        }
        if (!showSeries) binding.drawerView.hideOption(MenuSection.MY_RIDE_SERIES)
        // The referral entry comes from the presenter and is added only when it returns one.
        presenter.getReferralDrawerItem(getDriverApp(this))?.let {
            binding.drawerView.addOption(it)
        }

    }

    /**
     * Launches the terms screen only when terms are stored, they carry no acceptedAt, and the
     * locally saved accepted version is absent or differs. For example, stored version "2" and
     * terms version "3" with a past publishedAt launches it, while a missing or future publishedAt
     * returns without showing anything.
     */
    private fun showTermsIfNeeded() {
        val terms = LocalStore.loadTermsOfUse(applicationContext) ?: return

        // Inside this apply block, this is the preferences object, so the activity has to be named
        // as this@MainActivity.
        DriverPreferences(applicationContext).apply {
            val acceptedTerms = getAcceptedTermsOfServiceVersion()
            if (terms.acceptedAt == null && (acceptedTerms == null || acceptedTerms != terms.version)) {
                val url = terms.url
                if (terms.publishedAt == null || terms.publishedAt?.isAfter(org.joda.time.DateTime()) == true) {
                    return
                }
                val driver = AppPreferences.getDriver(this@MainActivity)
                val uiModel = TermsOfUseActivity.UiModel(
                    url,
                    terms.version,
                    driver?.slug.orEmpty(),
                    driver?.id.intOrZero()
                )
                val intent = TermsOfUseActivity.createIntent(getDriverApp(this@MainActivity), uiModel)
                termsLauncher.launch(intent)
                RideAnalytics.trackDriverTermsViewed(AppPreferences.getDriverSlug(applicationContext), applicationContext)
            }
        }
    }

    /**
     * Uses the configured app URL when it is not blank and otherwise falls back to the store
     * listing.
     */
    private fun openRatingLink() {
        val settings = SettingsManager.getInstance()
        val uriString = settings.getAppUrl()

        if (!uriString.isBlankText()) {
            val uri = Uri.parse(uriString)
            openUri(this, uri)
        } else {
            HelpLauncher.openPlayStore(this)
        }
    }

    /**
     * Called from setupDrawer, so the lock state reflects the session that exists when the drawer
     * is built.
     */
    private fun updateDrawerLockMode() {
        val session = SessionStore.getSession(this)
        if (session == null) {
            // No session yet, so keep the drawer locked
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            drawerToggle?.isDrawerIndicatorEnabled = false
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            drawerToggle?.isDrawerIndicatorEnabled = true
        }
    }

    /**
     * Without a session, the intro screen replaces this activity. With one, the work is posted to
     * the toolbar so it runs after queued layout work and after the home fragment request from
     * onCreate. It also re-checks the session, because it may have ended before the post runs.
     */
    private fun handleIntent(intent: Intent) {
        if (SessionStore.hasSession(applicationContext)) {
            binding.mainToolbar.post {
                val extra = intent.getStringExtra("deeplink_path")
                val directToFragment =
                    intent.getBooleanExtra("com.teltanix.driver.entryPoint.main.view.MainActivity.extras.hasDeeplink", false)
                // Both the deep-link path extra and the has-deeplink flag are required; either one
                // alone does nothing.
                if (SessionStore.getSession(applicationContext) == null || !directToFragment || extra == null) return@post
                val deepLink = DeepLinkUtils.resolveDeepLink(extra, applicationContext)

                // A resolved dialog is shown in addition to, not instead of, any fragment or
                // activity the deep link names.
                deepLink.dialog?.let {
                    GenericDialog(this@MainActivity).setTitleAndBody(
                        it.title.orEmpty(),
                        it.message
                    ).setDefaultOkButton().show()
                }
                // A fragment target takes precedence over an intent target. It also moves the
                // drawer selection so the highlighted entry matches the opened screen.
                if (deepLink.hasFragmentClass()) {
                    openFragment(fragmentClass = deepLink.fragmentClass, deepLink.deepLinkInfo)
                    selectedOption = presenter.getNavItemForFragment(deepLink.fragmentClass.orEmpty())
                    binding.drawerView.setOptionAsSelected(selectedOption)
                } else if (deepLink.intent != null) {
                    // The result-returning variant is used only when the deep link carries a
                    // request code.
                    if (deepLink.hasRequestCode()) {
                        startActivityForResult(deepLink.intent!!, deepLink.requestCode)
                    } else {
                        startActivity(deepLink.intent!!)
                    }

                }
            }
        } else {
            startIntroActivity()
        }
    }

    /**
     * At most one of the two actions in the when runs. The notification cancel afterwards runs
     * independently and uses 0 when the id extra cannot be read as an int.
     */
    private fun handleNotificationIntent(intent: Intent) {
        when {
            "us.cylevik.common.NotificationConstants.call_support" == intent.action -> callSupport()
            intent.hasExtra("us.cylevik.common.NotificationConstants.extra.redirect") && "check_in" == intent.getStringExtra(
                "us.cylevik.common.NotificationConstants.extra.redirect"
            ) -> openFragment(homeScreenClassName)
        }
        if (intent.hasExtra("com.teltanix.driver.NotificationConstants.extra.notificationIdForCancel")) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val cancelId = intent.getIntExtra("com.teltanix.driver.NotificationConstants.extra.notificationIdForCancel", 0)
            nm.cancel(cancelId)
        }
    }

    /**
     * Only a started trip triggers a retry. On Android 12 (API 31) and later the method returns
     * before doing anything. Otherwise it opens the in-ride UI, and any pending retry is removed
     * before a new one is posted in 30 seconds, so repeated disconnects never stack several
     * runnables.
     */
    private fun handleServiceDisconnected() {
        if (ActiveTripState.currentTrip()?.wasStarted() == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return
            ActiveTripState.openInRideUi(getDriverApp(this))
            TaggedLogger.logFormatted("Service was disconnected! Will attempt to start again!")
            mainHandler.removeCallbacks(trackingRunnable)
            mainHandler.postDelayed(trackingRunnable, 30 * 1000L)
        } else {
            TaggedLogger.logFormatted("Service was disconnected but did not try to start again since trip.wasStarted() was not true. Trip = ${ActiveTripState.currentTripId()}")
        }
    }

    /**
     * Does nothing when settings have no VIP referral link. The web page is pushed with
     * showFragment, so it goes onto the back stack.
     */
    private fun openVipReferral() {
        SettingsManager.getInstance().driverSettings?.settings?.referral?.vipLink?.let { url ->
            val title = getString(R.string.drawer_option_vip_referral)
            val uiModel = WebViewFragment.UiModel(
                url,
                handleLinksInWebView = true,
                externalWebViewTitle = title
            )
            val fragment = WebViewFragment.createInstance(uiModel)
            showFragment(fragment)
        }
    }

    /**
     * Result callback of termsLauncher; only a cancelled result changes state.
     */
    private fun onAppUpdateResult(a: ActivityResult) {
        if (a.resultCode == RESULT_CANCELED) {
            resultOk = true
        }
    }

    /**
     * Rebuilds the current fragment from its stored class name, refreshes the update badge and
     * asks the update helper to check again.
     */
    override fun reloadContent() {
        reloadCurrentFragment()
        updateDrawerUpdateBadge()
        inAppUpdateHelper?.checkForUpdate()
    }

    /**
     * Unlike showFragmentByName, this adds the transaction to the back stack and has no
     * paused-state guard. The toolbar title is taken from the fragment's own arguments when they
     * contain a toolbar_title key.
     */
    private fun showFragment(fragment: Fragment) {
        currentFragmentClass = fragment::class.java.name
        val arguments = fragment.arguments
        if (arguments != null && arguments.containsKey("toolbar_title")) {
            setToolbarTitle(arguments.getString("toolbar_title"))
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.MainContentView, fragment)
            .addToBackStack(null)
            .commit()
        selectedOption = presenter.getNavItemForFragment(fragment::class.java.name)
    }

    private fun showFragmentByName(
        fragmentClass: String?,
        arguments: Bundle?
    ) {
        // While isPaused is true the request is dropped, not queued.
        if (isPaused || fragmentClass == null) {
            return
        }
        val manager = supportFragmentManager
        currentFragmentClass = fragmentClass
        // A new instance is created on every call from the class name, so reopening the same
        // screen never reuses the old fragment.
        val fragment: Fragment = manager.instantiateFragment(fragmentClass)
        if (arguments != null) fragment.arguments = arguments
        if (arguments != null && arguments.containsKey("toolbar_title")) {
            setToolbarTitle(arguments.getString("toolbar_title"))
        }
        manager.beginTransaction().apply {
            setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            // The fragment is tagged with its class name and is not added to the back stack, so
            // back presses go through onBackPressed's home logic instead.
            replace(R.id.MainContentView, fragment, fragmentClass)
                .commit()
        }
        selectedOption = presenter.getNavItemForFragment(fragmentClass)
    }

    /**
     * Does nothing before any fragment has been recorded; otherwise it goes through openFragment,
     * so an open drawer defers the reload.
     */
    private fun reloadCurrentFragment() {
        val fragmentClass = getCurrentFragmentClassName() ?: return
        openFragment(fragmentClass)
    }

    /**
     * Data-sync, tracking and unregister-all broadcasts are local to the app. Only the 401
     * receiver is registered with the system, and on Android 13 (API 33) and later it is marked
     * not exported. unregisterReceivers has to stay in step with this list.
     */
    private fun registerReceivers() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.teltanix.driver.util.DataSyncManager.intent.accountSynced")
        intentFilter.addAction("com.teltanix.driver.util.DataSyncManager.intent.settingsSynced")

        val manager = LocalBroadcastManager.getInstance(this)

        manager.registerReceiver(dataSyncReceiver, intentFilter)
        val unauthorizedFilter = IntentFilter("RestService.unauthorized_401").withPriority(999)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(unauthorizedReceiver, unauthorizedFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(unauthorizedReceiver, unauthorizedFilter)
        }
        val trackingIntentFilter = IntentFilter().apply {
            addAction("tracking_service_disconnected")
        }
        manager.registerReceiver(trackingStateReceiver, trackingIntentFilter)
        manager.registerReceiver(unregisterAllReceiver, IntentFilter("us.cylevik.common.constants.BroadcastConstants.unregister_all_receivers"))
    }

    /**
     * Fragments that implement GallevoStateListener are told that settings changed; other
     * fragments are left alone.
     */
    private fun refreshAfterSettingsSync() {
        refreshDrawerOptions()
        val fragment = getCurrentFragment()
        if (fragment is GallevoStateListener) {
            fragment.onStateChanged()
        }
    }
    
    /**
     * The badge shows when the presenter's update details require an update or an in-app update
     * has already started; otherwise it is cleared.
     */
    private fun updateDrawerUpdateBadge() {
        binding.drawerView.setUpdateAvailable(getAppUpdateDetails()?.requiresUpdate() == true || inAppUpdateHelper?.updateStarted == true)
    }
    
    private fun setupDrawer() {

        binding.drawerView.setOptionClickedListener(this)
        drawerToggle = object : ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            R.string.drawer_open,
            R.string.drawer_close
        ) {
            // Navigating while the drawer is still animating is avoided by deferring to the idle
            // state. The pending request is read before it is cleared.
            override fun onDrawerStateChanged(newState: Int) {
                // Opens the pending fragment once the drawer has settled
                if (newState == DrawerLayout.STATE_IDLE && pendingNavigation != null) {
                    showFragmentByName(
                        fragmentClass = pendingNavigation?.fragmentClass,
                        arguments = pendingNavigation?.bundle
                    )
                    pendingNavigation = null
                }
            }
        }
        drawerToggle?.isDrawerIndicatorEnabled = true

        binding.drawerLayout.addDrawerListener(drawerToggle!!)
        // syncState is posted so the toggle icon matches the drawer state after layout has
        // restored it.
        binding.drawerLayout.post {
            drawerToggle?.syncState()
        }
        updateDrawerLockMode()
    }

    /**
     * Local cleanup and the analytics event happen right away. The stored session is cleared and
     * the intro screen opened only in the presenter's callback after it destroys the session.
     */
    private fun logOutDriver() {
        clearSessionAndNotifications()
        RideAnalytics.trackLoggedOut(applicationContext)

        presenter.destroySession(applicationContext) {
            SessionUtility.logOut2(applicationContext)
            startIntroActivity()
        }
    }

    /**
     * Opens the in-ride UI, cancels the tracking notifications and unregisters all receivers,
     * including the one that may have called it.
     */
    private fun clearSessionAndNotifications() {
        ActiveTripState.openInRideUi(getDriverApp(this))
        cancelTrackingNotifications()
        unregisterReceivers()
    }

    /**
     * The flags clear the whole task, and finish ends this activity, so back cannot return to the
     * main screen.
     */
    private fun startIntroActivity() {
        val intent = Intent(this, IntroActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Cancels by fixed ids; a missing notification service makes each call a no-op.
     */
    private fun cancelTrackingNotifications() {
        // cancel the app's notifications by id
        val nm =
            getSystemService(NOTIFICATION_SERVICE) as? NotificationManager

        nm?.cancel(102)
        nm?.cancel(101)
        nm?.cancel(104)
    }

    /**
     * The global receiver and the three local receivers are each removed through a different
     * helper, mirroring how registerReceivers added them.
     */
    private fun unregisterReceivers() {
        unregisterSafely(unauthorizedReceiver)
        unregisterLocal(dataSyncReceiver)
        unregisterLocal(trackingStateReceiver)
        unregisterLocal(unregisterAllReceiver)
    }

    /**
     * The title text style is switched only when the subtitle's visibility actually changes, so
     * repeated calls with the same shape keep the current style.
     */
    fun setToolbarTitles(titles: TitleInfo) {
        if (titles.subTitle == null) {

            if (binding.toolbarSubTitle.isVisible) {
                TextViewCompat.setTextAppearance(
                    binding.toolbarTitle,
                    R.style.HeadLine_SM_White_CentraBold
                )
                binding.toolbarSubTitle.hide()
            }
            binding.toolbarTitle.text = titles.title
        } else {
            if (!binding.toolbarSubTitle.isVisible) {
                TextViewCompat.setTextAppearance(
                    binding.toolbarTitle,
                    R.style.Body_White_Bold
                )
                binding.toolbarSubTitle.show()
            }
            binding.toolbarTitle.text = titles.title
            binding.toolbarSubTitle.text = titles.subTitle
        }
    }

    /**
     * A null class is ignored. With the drawer open, the request is stored and opened when the
     * drawer settles; a second request before then replaces the first.
     */
    fun openFragment(fragmentClass: String?, extras: Bundle? = null) {
        if (fragmentClass == null) return

        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            pendingNavigation = FragmentArgs(fragmentClass, extras)
            binding.drawerLayout.closeDrawers()
        } else {
            showFragmentByName(fragmentClass, extras)
        }
    }

    /**
     * Null titles leave the toolbar unchanged; otherwise a title-only TitleInfo hides the
     * subtitle.
     */
    fun setToolbarTitle(title: String?) {
        if (title == null) return
        val titleInfo = TitleInfo(
            title = title
        )
        setToolbarTitles(titleInfo)
    }

    /**
     * Unlike openFragment, this also sets the toolbar title from the presenter's resource for that
     * entry and highlights it in the drawer.
     */
    fun selectFragment(fragmentClass: String) {
        val menuItem = presenter.getNavItemForFragment(fragmentClass)
        openFragment(fragmentClass)
        presenter.getNavItemTitleRes(menuItem)?.let { title ->
            title.getResourceString(applicationContext)?.let { setToolbarTitle(it) }
        }
        binding.drawerView.setOptionAsSelected(menuItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 115 is the request code given to InAppUpdateHelper in onCreate; only result code 1 from
        // that request opens the rating link.
        if (requestCode == 115 && resultCode == 1) {
            openRatingLink()
        }
    }

    override fun onOptionClicked(option: MenuSection) {
        if (option == selectedOption) {
            binding.drawerLayout.closeDrawers()
            return
        }
        // Entries that start another activity clear this flag, so the drawer keeps highlighting
        // the screen still shown behind them.
        var keepOption = true

        when (option) {
            MenuSection.HOME -> openFragment(HomeScreenFragment::class.java.name)
            MenuSection.MY_RIDES -> openFragment(MyRidesFragment::class.java.name)
            MenuSection.MY_RIDE_SERIES -> openFragment(MySeriesNewFragment::class.java.name)
            MenuSection.MARKETPLACE -> {
                keepOption = false
                // Eligible drivers start on tab index 1; others pass null.
                val startTab = if (DriverEligibility.isEligible(applicationContext)) 1 else null
                startActivity(
                    MarketplaceContainerActivity.buildIntent(
                        applicationContext,
                        tabIndex = startTab
                    )
                )
            }

            MenuSection.HISTORY -> openFragment(HistoryFragment::class.java.name)
            MenuSection.HELP_CONTACT -> openFragment(HelpCenterFragment::class.java.name)
            MenuSection.REFERRAL -> openFragment(ReferAndEarnFragment::class.java.name)
            MenuSection.REFERRAL_VIP -> {
                openVipReferral()
            }
            MenuSection.PROMOTIONS -> {
                keepOption = false
                startActivity(
                    Intent(
                        applicationContext,
                        MyPromotionsContainerActivity::class.java
                    )
                )
            }

            MenuSection.WAYBILL -> openFragment(WaybillFragment::class.java.name)
            // Returns early: no toolbar title change, no selection change and the drawer is not
            // closed.
            MenuSection.LEGAL -> {
                HelpLauncher.openUrl("https://help.example/legal-notices-B1SJxlnS2", this)
                return
            }

            MenuSection.VIEW_PROFILE -> {
                keepOption = false
                startActivity(Intent(applicationContext, DriverProfileActivity::class.java))
            }
            else -> {}
        }

        // Applied to every entry that reaches here, including those that start activities, when
        // the presenter supplies a title resource.
        presenter.getNavItemTitleRes(option)?.let { title ->
            title.getResourceString(getDriverApp(this))?.let { setToolbarTitle(it) }
        }
        if (keepOption) selectedOption = option
        binding.drawerLayout.closeDrawers()
    }

    /**
     * The first back press closes an open drawer. The next one returns to home from any other
     * screen and resets the selection and title. Only on the home screen does the default back
     * behaviour run.
     */
    override fun onBackPressed() {
        with(binding) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START)
            } else if (homeScreenClassName != getCurrentFragmentClassName()) {
                openFragment(homeScreenClassName)
                selectedOption = MenuSection.HOME
                drawerView.setOptionAsSelected(selectedOption)
                setToolbarTitle(getString(R.string.nav_item_home))
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun createPresenter() = MainActivityPresenter()

    override fun onRateAppClicked() = openRatingLink()

    /**
     * When settings do not require an update, the store listing opens and the badge is refreshed.
     * Otherwise the drawer closes and the in-app flow starts.
     */
    override fun onUpdateAppClicked() {
        if (!SettingsManager.getInstance().requiresAppUpdate()) {
            HelpLauncher.openPlayStore(this)
            updateDrawerUpdateBadge()
            return
        }
        binding.drawerLayout.closeDrawers()
        inAppUpdateHelper?.startUpdate()
    }

    /**
     * InAppUpdateHelper found an update that is available and allowed: the drawer shows its
     * update badge.
     */
    override fun onRefresh() {
        binding.drawerView.setUpdateAvailable(true)
    }

    /**
     * InAppUpdateHelper could not start the in-app update (none available, type not allowed or the
     * flow failed to launch): the store listing is opened instead.
     */
    override fun onDismiss() {
        HelpLauncher.openPlayStore(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.mainToolbar)
        supportActionBar?.title = ""
        // An account not yet synced while online restarts from LaunchActivity and finishes here
        // before anything else is set up. Offline, the screen continues with the data it already
        // has.
        if (!DataSyncManager.accountSyncState.isSynced && NetworkUtils.isNetworkConnected(
                applicationContext
            )
        ) {
            LaunchActivity.start(this)
            this.finish()
            return
        }

        // Created before the drawer exists and before reloadContent or onUpdateAppClicked can use
        // it; its request code must match onActivityResult.
        inAppUpdateHelper = InAppUpdateHelper(this, 115)

        registerReceivers()
        setupDrawer()
        presenter.retrieveAppUpdateDetails(applicationContext)

        val intent = intent

        // Notification handling runs before the home fragment is requested, and deep-link handling
        // after it, so a deep link's posted navigation replaces the home screen.
        handleNotificationIntent(intent)

        openFragment(homeScreenClassName)
        setToolbarTitle(getString(R.string.nav_item_home))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        presenter.resetGallevoDriver(applicationContext)

        FcmNotificationService.registerDevice(applicationContext)
        handleIntent(intent)
        refreshDrawerOptions()
        presenter.makeSureTermsOfServiceSyncedToday(applicationContext)
        NotificationPermissionActivity.start(this)
        HSDDriverApplication.onMainActivityCreated(getDriverApp(this))
        presenter.showNewFeaturesIfNeeded(getDriverApp(this))
        presenter.syncSessionUuid(getDriverApp(this))
    }

    /**
     * Removing the runnable first stops the retry loop from posting to the main handler after the
     * activity is gone.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacks(trackingRunnable)
        unregisterReceivers()
        super.onDestroy()
    }

    /**
     * Later intents only go through deep-link handling; notification extras are handled only by
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (drawerToggle?.onOptionsItemSelected(item) == true) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every resume: permission and Play Services checks, a presenter refresh, the badge,
     * and the terms check unless the terms screen was cancelled.
     */
    override fun onPostResume() {
        super.onPostResume()
        TripStateFormatter.requestLocationPermission(this)
        checkGooglePlayServices2(this)
        attachPresenter()
        updateDrawerUpdateBadge()
        if (!resultOk) {
            showTermsIfNeeded()
        }
    }

    override fun onStop() {
        super.onStop()
        // The event is sent only when the tracked fragment is the home screen.
        if (homeScreenClassName == getCurrentFragmentClassName()) {
            Analytics.screen(
                "Application Closed",
                applicationContext,
                com.segment.analytics.Properties().putValue("location", "My Rides")
            )
        }
    }

    fun attachPresenter() {
        presenter.refreshDataIfStale(this)
    }

    private fun refreshMenu() {
        refreshDrawerOptions()
    }

    /**
     * Reads the fragment actually in the container, unlike getCurrentFragmentClassName, which
     * returns the stored name.
     */
    private fun getCurrentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.MainContentView)

    private fun getCurrentFragmentClassName(): String? =
        currentFragmentClass

    fun getAppUpdateDetails() =
        presenter.getAppUpdateDetails()

    private fun callSupport() {
        dialSupportNumber(this)
    }
}
