/*
 * Shows a screen asking the driver to turn on push notifications, and returns the outcome to the
 * caller as RESULT_OK with granted and skipped extras. The companion's start first decides whether
 * to open the screen at all. Once open, the action button asks the ViewModel for a ChannelType,
 * and this activity acts on it. onResume rechecks the state after each return, finishing as
 * granted once notifications can be shown.
 */
package com.teltanix.driver.pushNotifications.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.util.DriverPreferences
import dagger.hilt.android.AndroidEntryPoint
import app.binding.NotificationPermissionBinding
import extensions.getAnalytics
import extensions.getDriverApp
import app.notifications2.NotificationChannelHelper
import app.notifications2.BaseNotificationConfigBuilder
import org.joda.time.DateTime
import app.notification.channel.ChannelType
import app.pushpermission.DeniedPushPermission
import app.pushpermission.GrantedPushPermission
import app.pushpermission.PermissionRequestPrompt
import app.pushpermission.SkippedPushPermission
import app.extensions2.showIf

@AndroidEntryPoint
class NotificationPermissionActivity :
    Hilt_NotificationPermissionActivity<NotificationPermissionViewModel>() {

    /**
     * Lazy without synchronization, since every shown access (onCreate, click listeners, LiveData
     * observers) runs on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { NotificationPermissionBinding.inflate(layoutInflater) }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> handlePermissionResult(isGranted) }

    override fun createViewModel(): NotificationPermissionViewModel =
        ViewModelProvider(this).get(NotificationPermissionViewModel::class.java)

    /**
     * NamedChannel opens that channel's settings, SilentChannel opens the app settings,
     * UrgentChannel shows the POST_NOTIFICATIONS dialog, and DefaultChannel finishes as granted.
     */
    private fun handleAction(action: ChannelType) = when (action) {
        is ChannelType.NamedChannel -> startActivity(
            BaseNotificationConfigBuilder.createChannelSettingsIntent(
                getDriverApp(),
                action.channelId,
            ),
        )

        ChannelType.SilentChannel -> startActivity(BaseNotificationConfigBuilder.createAppSettingsIntent(getDriverApp()))
        ChannelType.UrgentChannel -> permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        ChannelType.DefaultChannel -> finishWithResult(true, false)
    }

    /**
     * A denial does not finish the screen: the stored flag makes the ViewModel send later taps to
     * settings instead of the dialog.
     */
    private fun handlePermissionResult(isGranted: Boolean) {
        when (isGranted) {
            true -> finishWithResult(isGranted, false)
            else -> {
                viewModel.insecurePrefs.setNotificationPermissionsDenied(true)
                viewModel.refreshNotificationsState()
                getAnalytics().track(DeniedPushPermission())
            }
        }
    }
    /**
     * The result code is always RESULT_OK, so the caller must read the extras to tell the outcomes
     * apart.
     */
    private fun finishWithResult(isGranted: Boolean, permissionSkipped: Boolean) {
        setResult(
            RESULT_OK,
            Intent().putExtra(NOTIFICATION_PERMISSION_GRANTED, isGranted).putExtra(
                NOTIFICATION_PERMISSION_SKIPPED,
                permissionSkipped,
            ),
        )
        finish()
    }

    private fun bindClickListeners() {
        binding.skipButton.setOnClickListener {
            // The stored date makes shouldShowPermissionPrompt return false on later start calls
            // unless they bypass it.
            viewModel.insecurePrefs.setSkippedPushNotificationPermissionsDate(DateTime())
            getAnalytics().track(SkippedPushPermission())
            finishWithResult(false, true)
        }

        binding.actionButton.setOnClickListener {
            viewModel.onEnableRequested()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.notificationsEnabled.observe(this) {
            // The value comes from the ViewModel's shouldRequestPermission, so the description
            // shows in the API and denial cases where the button leads to a settings screen, not
            // when notifications are on.
            binding.secondaryDescription.showIf(it)
        }

        viewModel.channelNavigation.observe(this) {
            handleAction(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        bindClickListeners()
        getAnalytics().sendScreen(PermissionRequestPrompt())
    }

    override fun onResume() {
        super.onResume()
        // This runs on first display and after returning from settings or the dialog, so enabling
        // notifications anywhere finishes the screen as granted.
        when (viewModel.canShowNotifications()) {
            true -> {
                getAnalytics().track(GrantedPushPermission())
                viewModel.insecurePrefs.setNotificationPermissionsDenied(false)
                finishWithResult(true, false)
            }

            else -> viewModel.refreshNotificationsState()
        }
    }

    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "notification_channel_id"
        private const val NOTIFICATION_PERMISSION_GRANTED = "notification_permission_granted"
        private const val NOTIFICATION_PERMISSION_SKIPPED = "notification_permission_skipped"

        /**
         * The key matches the one the ViewModel reads from its SavedStateHandle. A null channel
         * leaves the extra absent, so only app-wide state is checked.
         */
        fun createIntent(context: Context, notificationChannelId: String?): Intent {
            val intent = Intent(context, NotificationPermissionActivity::class.java)
            if (notificationChannelId != null) {
                intent.putExtra(NOTIFICATION_CHANNEL_ID, notificationChannelId)
            }
            return intent
        }

        /**
         * Shows the permission prompt unless it was skipped before or notifications are already enabled
         *
         * @param notificationChannelId The target channel. If `null`, only checks the app as a whole
         */
        fun start(
            context: Context,
            notificationChannelId: String? = null,
            isExplicitNotificationPermissionsRequest: Boolean = false,
        ) {
            // isExplicitNotificationPermissionsRequest is passed as bypassSkipDate, so an explicit
            // request ignores an earlier skip.
            if (!shouldShowPermissionPrompt(
                    context,
                    notificationChannelId,
                    isExplicitNotificationPermissionsRequest,
                )
            ) return
            val intent = createIntent(context, notificationChannelId)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * For example, with no skip date, a null channel, posting allowed and system notifications
         * enabled, every check passes and this returns false, so no prompt opens.
         */
        fun shouldShowPermissionPrompt(
            context: Context,
            notificationChannelId: String?,
            bypassSkipDate: Boolean,
        ): Boolean {
            // If they already skipped the permissions screen, don't bother showing it, unless the skip date is bypassed.
            if (DriverPreferences(context).getSkippedPushNotificationPermissionsDate() != null &&
                !bypassSkipDate
            ) {
                return false
            }

            val notificationChannelHelper = NotificationChannelHelper
            val isAppShowingNotifications = notificationChannelHelper.canPostNotifications(context)
            val isChannelEnabled = (notificationChannelId == null ||
                notificationChannelHelper.isChannelEnabled(context, notificationChannelId))

            val isNotificationSettingsEnabled = NotificationManagerCompat.from(context)
                .areNotificationsEnabled()

            return !isAppShowingNotifications || !isChannelEnabled || !isNotificationSettingsEnabled
        }
    }
}
