/*
 * Sets up the driver app's process at start: crash reporting and logging, the environment, REST
 * services, maps, push, analytics, feature flags, surveys and the Dranebex chat SDK. onCreate runs
 * these steps in a fixed order on the main thread and hands network work to GlobalScope
 * coroutines. The companion object reads the driver stored in AppPreferences and identifies that
 * driver to Segment, Refiner and LaunchDarkly, so other screens can call it again after sign-in.
 * The shared state is the stored driver, the Segment singleton set in initSegment, and the
 * refinerInitialized flag.
 */
package com.teltanix.driver

import android.app.Application
import android.content.Context
import android.os.Build
import app.analytics4.AnalyticsUtil
import app.config.AppKeys
import app.driver.eligibility.DriverEligibility
import extensions.sanitizeToken
import app.extensions2.toSegmentProperties
import app.notifications2.NotificationChannelHelper
import app.notifications2.BaseNotificationConfigBuilder
import app.restservice.ExternalRestService
import app.rest.EnvBranchRemoteInterface
import app.rest.V1RestService
import app.rest.V2RestService
import us.cylevik.client.data.Region
import us.cylevik.client.response.UserResponse
import us.cylevik.client.util.DeviceInfo
import us.cylevik.client.util.EnvManager
import com.gallevo.sdk.detection.ApiEndpoints
import us.cylevik.client.util.TaggedLogger
import us.cylevik.client.util.SessionStore
import us.cylevik.common.networkObserver.NotifyNetworkStateUseCase
import app.repository.DranebexRepo
import app.driver.profile2.DriverHomeInfo
import app.logging.CrashReportingTree
import timber.log.Timber as LogTrees
import app.assets.IdentifyUserHelper as UserIdentifier
import bootstrap.BootstrapHelper
import segment.SegmentIntegration
import analytics.CompositeEventSink
import analytics.SegmentEventSink
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.teltanix.driver.pushNotifications.FcmNotificationService
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DatadogManager
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import com.dranebex.ui.Dranebex
import com.dranebex.ui.DranebexOptions
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import dagger.hilt.android.HiltAndroidApp
import extensions.addAttributes
import extensions.getDriverApp
import io.branch.referral.Branch
import io.refiner.Refiner
import io.refiner.RefinerConfigs
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Marks this as Hilt's application class, so dependency injection is set up for the whole process.
 */
@HiltAndroidApp
open class HSDDriverApplication : Hilt_HSDDriverApplication() {

    /**
     * Open so a subclass can replace environment setup; onCreate calls it after monitoring is
     * installed and before the REST services receive the context.
     */
    open fun initEnvironment() {
        EnvManager.init(applicationContext, "Driver")
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException, and
     * only this class can replace it.
     */
    lateinit var analytics: CompositeEventSink
        private set

    /**
     * Built in onCreate from the application context, with the same lateinit and private-setter
     * rules as analytics.
     */
    lateinit var networkUseCase: NotifyNetworkStateUseCase

        private set

    /**
     * Create channels.
     */
    private fun createNotificationChannels(context: Context) {
        // Notification channels exist only from API 26 (O), so older devices skip this step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return
        // Each entry maps a channel id to its config, and one channel is created per entry.
        BaseNotificationConfigBuilder.channelConfigs.forEach { (channelId, channelConfig) ->
            NotificationChannelHelper.createChannel(channelId, channelConfig, context)
        }
    }

    private fun identifyCurrentDriver() {
        // The stored driver may be null here; it is passed to syncUser as it is.
        val driver = AppPreferences.getDriver(applicationContext)
        UserIdentifier.syncUser(driver, true, applicationContext)
    }

    /**
     * Initialize Iterable and identify the current driver
     */
    private fun initIterable() {
        // Uses the app's package name as the push integration name.
        val config = IterableConfig.Builder()
            .setPushIntegrationName(packageName)
            .build()
        IterableApi.initialize(applicationContext, "YOUR_ITERABLE_API_KEY", config)
        // Runs right after Iterable starts, so the driver is identified to an initialized client.
        identifyCurrentDriver()
    }

    private fun initSegment(context: Context) {
        val analytics: Analytics =
            Analytics.Builder(context, "YOUR_SEGMENT_WRITE_KEY")
                .use(SegmentIntegration.FACTORY)
                .trackApplicationLifecycleEvents()
                .build()
        // Installs this instance so that later Analytics.with calls, such as in
        // sendSegmentIdentify, return it.
        Analytics.setSingletonInstance(analytics)
    }

    private fun initDranebex() {
        // The token goes through sanitizeToken before it is handed to Dranebex.init.
        val dranebexKey = AppKeys.ObjectIds.getAuthToken().sanitizeToken()
        val options =
            DranebexOptions.Builder()
                .setBrandId(AppKeys.ObjectIds.getPlanId())
                .setChatAssistantId(AppKeys.ObjectIds.getProjectId())
                .setUserLocale(Locale.getDefault())
                .setLogLevel(2)
        // A failed init is logged and not rethrown, so app start continues and verifyDranebexLogin
        // still runs.
        try {
            // DranebexInitLogger receives the init result asynchronously and only logs it.
            Dranebex.init(this, dranebexKey, options.build(), DranebexInitLogger)
        } catch (e: Exception) {
            TaggedLogger.logError("Failed to set up Dranebex SDK - ${e.message}")
        }
        // Runs whether init succeeded or threw.
        verifyDranebexLogin()
    }

    private fun initHelpers() {
        // Resets the Timber trees first, so the crash-reporting tree is in place before Datadog
        // and the later steps log.
        configureMonitoring()
        DatadogManager.initialize(getDriverApp(this))
    }

    /**
     * initialize bugsnag reporting
     */
    private fun initBugsnag() {
        // Bugsnag config is loaded from the app's manifest before the client starts.
        val config = Configuration.load(applicationContext)
        Bugsnag.start(applicationContext, config)
        try {
            // Tags reports with the driver's slug when one is stored; any exception while reading
            // the driver is dropped, and Bugsnag then runs without a user.
            AppPreferences.getDriver(applicationContext)?.let { user ->
                user.slug?.let { Bugsnag.setUser(it, null, null) }
            }
        } catch (ignored: Exception) {
        }
        // Registers the callback before onCreate calls cacheToken, so the token can reach the
        // Bugsnag metadata.
        FcmNotificationService.addTokenCallback(FcmTokenSaver)
    }

    /**
     * Initialize Iterable and Segment, then sync the driver
     * and send an analytics identify call
     */
    private fun syncAndIdentifyUser() {
        // Iterable and Segment are set up synchronously, before the coroutine starts, so the
        // Segment singleton exists when identifySegmentUser runs.
        initIterable()
        val context = applicationContext
        initSegment(context)
        // Order matters: syncUser stores the refreshed driver before identifySegmentUser reads it
        // back from AppPreferences.
        GlobalScope.launch {
            identifyCurrentDriver()
            syncUser(context)
            identifySegmentUser(context)
        }
    }

    /**
     * Returns false with no stored driver, no V1 service, no driver in the response, or on any
     * exception; only a fetched driver overwrites the stored one, and it returns true.
     */
    private suspend fun syncUser(context: Context): Boolean {
        AppPreferences.getDriver(context) ?: return false
        return try {
            val response: UserResponse = V1RestService.getInstance().service?.getUser() ?: return false
            val driver = response.driver ?: return false
            AppPreferences.setDriver(driver, context)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun verifyDranebexLogin() {
        // Without a stored session there is nothing to verify, so no repo or coroutine is created.
        if (!SessionStore.hasSession(applicationContext))
            return
        val service = V1RestService.getInstance().service ?: return
        val repo = DranebexRepo(service, DriverHomeInfo(getDriverApp(this)), getDriverApp(this))
        // The two repo calls run one after the other in a single coroutine, so describeCustomer
        // starts only after verifyDranebexLogin returns.
        GlobalScope.launch {
            repo.verifyDranebexLogin()
            repo.describeCustomer()
        }
    }

    /** Initialize any reporting/monitoring tools */
    private fun initCrashReporting() {
        initBugsnag()
    }

    /**
     * Bugsnag starts first, so failures in every later step happen with crash reporting already
     * running. V1RestService.initAppContext must run before syncAndIdentifyUser and initDranebex,
     * which read the V1 service and skip their work when it is null.
     */
    override fun onCreate() {
        super.onCreate()
        initCrashReporting()
        initHelpers()
        initEnvironment()
        // Segment is the only sink placed in the composite here.
        analytics = CompositeEventSink(SegmentEventSink(applicationContext))
        networkUseCase = NotifyNetworkStateUseCase(applicationContext)
        V1RestService.initAppContext(applicationContext)
        V2RestService.initAppContext(applicationContext)
        ExternalRestService.setAppContext(applicationContext)
        // Initialize Places
        Places.initialize(applicationContext, getString(R.string.places_api_key))
        BootstrapHelper.initialize(this)
        // FcmTokenSaver was registered in initBugsnag, which ran earlier in this method.
        FcmNotificationService.cacheToken()
        /* Obtain the FirebaseAnalytics instance. */
        FirebaseAnalytics.getInstance(this)
        syncAndIdentifyUser()
        // Channels are created before initDranebex and the remaining SDKs start.
        createNotificationChannels(applicationContext)
        initDranebex()
        initLaunchDarkly(this)
        identifyRefinerUser(getDriverApp(this))
        // The Play Store referrer wait is capped at 2000 ms.
        Branch.setPlayStoreReferrerCheckTimeout(2000L)
        val branch = Branch.getAutoInstance(this)
        // Under MOCK_FOR_TESTS Branch's and the drive-detection SDK's requests go to the environment's server, as
        // the geocoding does.
        if (EnvManager.getCurrentConfig == EnvManager.EnvConfig.MOCK_FOR_TESTS) {
            branch.setBranchRemoteInterface(EnvBranchRemoteInterface(this))
            // Drops a trailing slash from the API base URL, so "base/api/" becomes "base/api".
            ApiEndpoints.setBaseUrl(EnvManager.getCurrentConfig.baseUrlApi(this).removeSuffix("/"))
        }
    }

    companion object {

        /**
         * Process-wide; set only after Refiner.initialize succeeds, so a failed init is tried
         * again on the next identify.
         */
        private var refinerInitialized: Boolean = false

        private fun initRefiner(context: Context) {
            if (refinerInitialized) {
                return
            }
            try {
                Refiner.initialize(context, RefinerConfigs(AppKeys.AppUuids.getUuid(), false))
                refinerInitialized = true
            } catch (e: Exception) {
                TaggedLogger.logFormatted("Error setting up Refiner SDK. Error = ${e.message}")
            }
        }

        fun identifyRefinerUser(context: Context) {
            // With no stored driver or no slug, Refiner is neither initialized nor called.
            val driver = AppPreferences.getDriver(context) ?: return

            val id = driver.slug ?: return

            initRefiner(context)

            try {
                val customProperties = AnalyticsUtil.buildDriverIdentityTraits(driver)
                // The traits are copied into a LinkedHashMap and sent with the device language;
                // errors are logged, not thrown.
                Refiner.identifyUser(id, LinkedHashMap(customProperties), DeviceInfo.getLanguage(context))
            } catch (e: Exception) {
                TaggedLogger.logFormatted("Error identifying with Refiner SDK. Error = ${e.message}")
            }
        }

        /**
         * The main screen opens once a driver is signed in, so the driver is identified again.
         */
        fun onMainActivityCreated(context: Context) {
            // Refiner and Segment identification run again here because a driver may have signed
            // in after onCreate.
            identifyRefinerUser(context)
            identifySegmentUser(context)
        }

        fun identifySegmentUser(context: Context) {
            // A missing driver gives a null region and a null id; the identify call is skipped
            // only when no traits are built.
            val driver = AppPreferences.getDriver(context)
            val currentRegion = driver?.region
            val traits = buildAnalyticsTraits(currentRegion, context)
            traits ?: return
            val id = driver?.slug
            sendSegmentIdentify(traits, id, context)
        }

        /**
         * Identifies the stored driver with the given traits; a non-null overrideOrganizationId is
         * sent as the id instead of the driver's slug.
         */
        fun identifyDriver(traits: Map<String, String>, overrideOrganizationId: String?, context: Context) {
            // overrideOrganizationId takes precedence; the stored slug is used only when it is
            // null.
            val id = overrideOrganizationId ?: AppPreferences.getDriver(context)?.slug
            sendSegmentIdentify(traits, id, context)
        }

        fun sendSegmentIdentify(traits: Map<String, String>?, id: String?, context: Context) {
            // Null traits stop the call before Segment is touched; the identify call passes no
            // options.
            val properties = traits?.toSegmentProperties() ?: return
            Analytics.with(context).identify(id, Traits().apply { putAll(properties) }, null)
        }

        /**
         * Builds a *copy* of user traits to send out to the Analytics service. Do not mutate the Driver object's traits.
         *
         * @param currentRegion Pass the current/selected region.
         */
        private fun buildAnalyticsTraits(currentRegion: Region?, context: Context): Map<String, String>? {
            val driver = AppPreferences.getDriver(context)
            // toMutableMap works on a copy, so the map returned by buildDriverTraits is left
            // unchanged; a null result returns null.
            return AnalyticsUtil.buildDriverTraits(driver)?.toMutableMap()?.apply {
                // A region named "North" inside metro "Bay" adds metro=Bay and region=North; a
                // null name skips that key.
                currentRegion?.metroArea?.name?.let { regionName -> this["metro"] = regionName }
                currentRegion?.name?.let { regionName -> this["region"] = regionName }
                // Every traits map gets ab_test_group, "Experiment" for an eligible driver and
                // "Control" otherwise.
                if (DriverEligibility.isEligible(context)) {
                    put("ab_test_group", "Experiment")
                } else {
                    put("ab_test_group", "Control")
                }
            }
        }

        // Set up / provide the LaunchDarkly client
        fun initLaunchDarkly(app: Application) {
            val config: LDConfig = LDConfig.Builder()
                .mobileKey(AppKeys.getMobId())
                .build()
            // we might not have a user yet
            val driver = AppPreferences.getDriver(app)
            // With no stored driver, the user key is "anonymous_android", the email is empty and
            // the user is marked anonymous.
            val userEmailAddress = driver?.email ?: ""
            val userIdentifier = driver?.slug ?: "anonymous_android"
            val deviceDriverProperties = AnalyticsUtil.buildDeviceDriverProperties(driver)
            val ldUser: LDUser = LDUser.Builder(userIdentifier)
                .addAttributes(deviceDriverProperties)
                .anonymous(driver == null)
                .email(userEmailAddress)
                .build()
            // The last argument is the number of seconds init may wait for flags before returning;
            // identify then sends the same user again.
            LDClient.init(app, config, ldUser, 4)
            LDClient.get().identify(ldUser)
        }

        /**
         * Install any logger trees for observability / reporting
         */
        fun configureMonitoring() {
            // before adding new trees, clear the list
            LogTrees.uprootAll()

            // Clearing the trees first means repeat calls leave a single CrashReportingTree
            // instead of stacking copies.
            LogTrees.plant(CrashReportingTree())
        }
    }
}
