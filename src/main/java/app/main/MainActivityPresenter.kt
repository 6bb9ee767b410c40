/*
 * Backs the main screen by mapping fragment class names to drawer sections and sections to title
 * strings, building the optional referral drawer entry, and running upkeep such as sign-out, the
 * daily terms sync, the settings and account refresh, and session uuid syncing. Network calls run
 * in coroutines on the presenter's scope and report back through the view, either by toggling the
 * loading indicator or by calling reloadContent. Sync decisions read timestamps from LocalStore,
 * where a default of -1 means no sync was recorded. Shared state lives in the SettingsManager,
 * SessionStore and AppPreferences singletons, not in the presenter.
 */
package app.main

import android.content.Context
import app.extensions2.isToday
import app.mvp.scoped.ScopedPresenter
import app.resources.LocalStore
import app.resources.SettingsManager
import app.rest.V1RestService
import com.teltanix.driver.R
import com.teltanix.driver.entryPoint.main.view.MainView
import com.teltanix.driver.history.weeklyList.HistoryFragment
import com.teltanix.driver.home.homeScreen.HomeScreenFragment
import com.teltanix.driver.myRides.ui.view.MyRidesFragment
import com.teltanix.driver.mySeries.list.view.MySeriesNewFragment
import com.teltanix.driver.referral.feed.ReferAndEarnFragment
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DataSyncManager
import com.teltanix.driver.util.GallevoUtility
import com.teltanix.driver.waybill.view.WaybillFragment
import io.SignUpStateHelper
import kotlinx.coroutines.launch
import navigation.menu.MenuOption
import navigation.menu.MenuSection
import us.cylevik.client.data.AppUpdateDetails
import us.cylevik.client.response.settings.ReferralType
import us.cylevik.client.util.SessionStore
import us.cylevik.common.web.fragment.WebViewFragment

/**
 * A presenter that handles the data management for the MainActivity.
 */
class MainActivityPresenter : ScopedPresenter<MainView>() {

    /**
     * Five minutes in milliseconds (300000 / 60000 = 5); refreshDataIfStale uses it as the minimum
     * gap between syncs.
     */
    private val refreshIntervalMs = 300000L

    /**
     * completionListener is called whether or not the sign-out request fails or hiding the loader
     * throws; a null context skips both the loader and the request, and a null service skips only
     * the request.
     */
    fun destroySession(context: Context?, completionListener: () -> Unit) {
        if (context == null) {
            completionListener()
            return
        }
        view.showLoading(true)
        scope.launch {
            try {
                V1RestService.getOrCreate(context).service?.signOut()
            } catch (ignored: Exception) {
                // Wrapped in runCatching so that a failure to hide the loader cannot stop the
                // completion call.
                runCatching { view.showLoading(false) }
                completionListener()
                return@launch
            }
            try {
                view.showLoading(false)
                completionListener()
            } catch (ignored: Exception) {
                completionListener()
            }
        }
    }

    /**
     * Matches on fully qualified class names, so WebViewFragment's name gives REFERRAL_VIP and any
     * unlisted name gives NONE.
     */
    fun getNavItemForFragment(fragmentClassName: String) =
        when (fragmentClassName) {
            MyRidesFragment::class.java.name -> MenuSection.MY_RIDES
            MySeriesNewFragment::class.java.name -> MenuSection.MY_RIDE_SERIES
            HistoryFragment::class.java.name -> MenuSection.HISTORY
            ReferAndEarnFragment::class.java.name -> MenuSection.REFERRAL
            WebViewFragment::class.java.name -> MenuSection.REFERRAL_VIP
            WaybillFragment::class.java.name -> MenuSection.WAYBILL
            HomeScreenFragment::class.java.name -> MenuSection.HOME
            else -> MenuSection.NONE
        }

    fun makeSureTermsOfServiceSyncedToday(context: Context) {
        val lastTermsSyncDate = LocalStore.getLastTermsSyncDate(context, -1L)
        // A missing date (-1) always triggers a sync; otherwise the stored epoch-millisecond value
        // triggers a sync only when it falls on a day other than today.
        val shouldSync = lastTermsSyncDate == -1L || !org.joda.time.DateTime(lastTermsSyncDate).isToday()
        if (shouldSync) {
            scope.launch {
                // Failures are swallowed, so the caller never learns whether the terms were
                // fetched.
                runCatching {
                    SettingsManager.getInstance().retrieveTermsOfUse(context)
                }
            }
        }
    }

    /**
     * Because this when is an expression, it must cover every MenuSection, so a new section has to
     * be mapped here, to null if it has no title.
     */
    fun getNavItemTitleRes(type: MenuSection): Int? =
        when (type) {
            MenuSection.HOME -> R.string.nav_item_home
            MenuSection.MY_RIDES -> R.string.nav_item_my_rides
            MenuSection.MY_RIDE_SERIES -> R.string.my_ride_series
            MenuSection.HISTORY -> R.string.nav_item_history_title
            MenuSection.HELP_CONTACT -> R.string.help_contacts_title
            MenuSection.REFERRAL_VIP, MenuSection.REFERRAL -> R.string.invite_friends_title
            MenuSection.WAYBILL -> R.string.nav_item_waybill
            MenuSection.LEGAL,
            MenuSection.PROMOTIONS,
            MenuSection.MARKETPLACE,
            MenuSection.VIEW_PROFILE,
            MenuSection.NONE -> null
        }

    /**
     * Both a referral type and a non-blank vipLink are required, even for UNIVERSAL; otherwise no
     * drawer item is shown.
     */
    fun getReferralDrawerItem(context: Context): MenuOption? {
        val referralSettings = SettingsManager.getInstance().driverSettings?.settings?.referral
        val referralType = referralSettings?.type ?: return null
        val vipLink = referralSettings.vipLink
        if (vipLink.isNullOrBlank()) return null

        return when (referralType) {
            ReferralType.VIP -> MenuOption(
                text = context.getString(R.string.drawer_option_vip_referral),
                optionType = MenuSection.REFERRAL_VIP,
                viewType = MenuOption.OptionViewType.SECONDARY
            )
            ReferralType.UNIVERSAL -> MenuOption(
                text = context.getString(R.string.drawer_option_invite_friends),
                optionType = MenuSection.REFERRAL,
                viewType = MenuOption.OptionViewType.SECONDARY
            )
        }
    }

    fun showNewFeaturesIfNeeded(context: Context) {
        val hasUserLoggedIn = SessionStore.hasSession(context)
        // Sign-up data is reset only when a session is stored.
        if (hasUserLoggedIn) {
            SignUpStateHelper.resetSignUpData(context)
        }
    }

    /**
     * The driver id is recorded before setup, and nothing runs unless Gallevo is enabled and a
     * driver is stored.
     */
    fun resetGallevoDriver(context: Context?) {
        val hsdDriver = AppPreferences.getDriver(context)
        if (GallevoUtility.isGallevoEnabled(context) && hsdDriver != null) {
            GallevoUtility.recordCrashlyticsDriverId(hsdDriver)
            GallevoUtility.setupGallevo(context, false)
        }
    }

    fun syncSessionUuid(context: Context) {
        // Each missing piece (session, driver or driver uuid) returns early, and the session is
        // saved only after the driver's uuid is copied into it.
        val currentSession = SessionStore.getSession(context) ?: return
        val currentUser = AppPreferences.getDriver(context) ?: return
        val uuid = currentUser.uuid ?: return
        currentSession.uuid = uuid

        SessionStore.saveSession(currentSession, context)
    }

    fun refreshDataIfStale(context: Context) {
        val lastSettingsSyncDate = LocalStore.getLastSettingsSyncDate(context, -1L)
        // With the last sync at 1,000,000 ms, a time of 1,299,999 gives a gap below 300000 and
        // does nothing, while 1,300,000 syncs settings and then the account.
        if (lastSettingsSyncDate == -1L || System.currentTimeMillis() - lastSettingsSyncDate >= refreshIntervalMs) {
            DataSyncManager.syncSettings(context)
            DataSyncManager.syncAccount(context)
        }
    }

    /**
     * Returns the cached value without a request; retrieveAppUpdateDetails refreshes it.
     */
    fun getAppUpdateDetails(): AppUpdateDetails? =
        SettingsManager.getInstance().appUpdateDetails

    fun retrieveAppUpdateDetails(context: Context?) {
        if (context == null) return
        scope.launch {
            // A null response or null details leaves the view alone, and it is reloaded only when
            // an update is required.
            SettingsManager.getInstance().retrieveAppUpdateDetails()?.appUpdateDetails?.let {
                if (it.requiresUpdate()) {
                    view.reloadContent()
                }
            }
        }
    }
}
