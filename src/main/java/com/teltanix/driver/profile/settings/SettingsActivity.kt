/*
 * Settings screen that inflates its views, wires toggles and pickers to the view model, and
 * renders the view model's LiveData. Sign-out and account deletion run through dialog fragments
 * whose answers return through fragment result listeners keyed by request strings. Both paths end
 * in signOutAndClearState, which broadcasts an unregister action, cancels notifications and asks
 * the view model to destroy the session. The destroyed LiveData then logs out and may start
 * IntroActivity, and onResume also redirects once the session is marked destroyed. While the view
 * model reports busy, back presses and both dialogs are ignored.
 */
package com.teltanix.driver.profile.settings

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import app.assets.HelpLauncher
import app.audio.settings.AudioSetting
import app.binding.SettingsBinding
import app.extensions2.setupToolbar
import app.extensions2.showIf
import app.trip.ActiveTripState
import app.trip.TripDialogs
import com.google.android.material.snackbar.Snackbar
import com.teltanix.driver.loginFlow.introNew.IntroActivity
import com.teltanix.driver.profile.settings.dialog.DeleteAccountDialogFragment
import com.teltanix.driver.profile.settings.model.NightModeOption
import com.teltanix.driver.pushNotifications.permission.NotificationPermissionActivity
import com.teltanix.driver.util.DriverPreferences
import com.teltanix.driver.util.SessionUtility
import extensions.getDriverApp
import extensions.logOut2
import us.cylevik.common.view.dialog.SignOutDialogFragment

class SettingsActivity : Hilt_SettingsActivity<SettingsViewModel>() {

    companion object {
        private const val ACTION_UNREGISTER_ALL_RECEIVERS = "us.cylevik.common.constants.BroadcastConstants.unregister_all_receivers"
    }

    /**
     * NONE mode skips locking; the first read, in onCreate's setContentView, inflates the layout,
     * and later reads reuse it.
     */
    private val binding: SettingsBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        SettingsBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): SettingsViewModel =
            ViewModelProvider(this).get(SettingsViewModel::class.java)

    private fun deleteAccountAndExit() {
        // The help page opens first, then analytics are recorded and the session is torn down, so
        // the user sees the deletion request page while local state is cleared.
        HelpLauncher.openUrl("https://help.company.example/en_us/request-to-know-and-request-to-delete", getDriverApp())
        viewModel.sAnalytics.trackFlow("deleteAccountFlow")
        viewModel.markSessionDestroyed()
        signOutAndClearState()
    }

    private fun showWorkStatusPicker() {
        // The picker preselects the current AudioSetting by its ordinal, and the chosen value is
        // handed to the view model.
        TripDialogs.showAudioSettingsPicker(
                activity = this,
                selectedIndex = viewModel.audioSetting.ordinal
        ) { setting: AudioSetting ->
            // Allow user to escape from dialog.
            if (setting == null) return@showAudioSettingsPicker
            viewModel.onAudioSettingChanged(setting)
        }
    }

    private fun showDeleteAccountDialog() {
        // Returning early while busy keeps a second dialog from opening during an ongoing
        // operation.
        if (viewModel.isBusy()) return
        // The dialog's answer comes back through the listener registered for the delete-account
        // request key, not through a return value.
        DeleteAccountDialogFragment()
                .show(supportFragmentManager, "DeleteAccountDialogFragment")
        viewModel.sAnalytics.trackDeleteAccountDialogShown()
    }

    private fun showNightModePicker() {
        TripDialogs.showNightModePicker(
                activity = this,
                selectedIndex = viewModel.nightModeOption.ordinal
        ) { mode: NightModeOption ->
            // Allow users to back out of selecting a mode
            if (mode == null) return@showNightModePicker
            viewModel.onNightModeSelected(mode)
        }
    }

    private fun showSignOutDialog() {
        if (viewModel.isBusy()) return
        SignOutDialogFragment()
                .show(supportFragmentManager, "SignOutDialogFragment")
    }

    private fun registerDialogResultListeners() {
        // Listeners are bound to this activity's lifecycle, so results wait until it is started
        // and the listeners are dropped on destroy; registering them in onCreate re-attaches them
        // after recreation.
        supportFragmentManager.setFragmentResultListener(
            "DeleteAccountDialogFragment_delete_account", this
        ) { key: String, result: Bundle -> handleDeleteAccountResult(key, result) }

        supportFragmentManager.setFragmentResultListener(
            "SignOutDialogFragment_sign_out", this
        ) { key: String, result: Bundle -> handleSignOutResult(key, result) }
    }

    private fun handleDeleteAccountResult(requestKey: String, result: Bundle) {
        if (requestKey != "DeleteAccountDialogFragment_delete_account") return

        // A result without an action string is ignored, as is any action not matched below.
        val action: String = result.getString("action") ?: return
        when (action) {
            "action_delete_account" -> {
                viewModel.sAnalytics.trackDeleteAccountSelected()
                deleteAccountAndExit()
            }
            "action_sign_out" -> {
                viewModel.sAnalytics.trackSignOutSelected()
                // Choosing sign-out from the delete dialog opens the sign-out dialog, so the user
                // must confirm a second time.
                showSignOutDialog()
            }
        }
    }

    private fun handleSignOutResult(requestKey: String, result: Bundle) {
        if (requestKey != "SignOutDialogFragment_sign_out") return

        val action: String = result.getString("action") ?: return
        if (action == "action_sign_out") {
            viewModel.sAnalytics.trackFlow("signOutFlow")
            signOutAndClearState()
        }
    }

    private fun setUpViews() {
        setupToolbar(toolbar = binding.settingsToolbar)
        // Navigation settings are visible only when ride UX is enabled.
        binding.navSettingsViews.showIf(viewModel.isRideUxEnabled())

        binding.signOutButton.setOnClickListener(::onSignOutClicked)
        binding.deleteAccountButton.setOnClickListener(::onDeleteAccountClicked)
        registerDialogResultListeners()

        // The reminder and in-app navigation switches start from stored preferences; the
        // urgent-ride switch gets its state later from the notificationSettings observer.
        val driverPreferences = DriverPreferences(applicationContext)

        binding.statusReminderSettings.setChecked(driverPreferences.waypointStatusRemindersEnabled())
        // Each toggle reports the new checked state straight to the view model.
        binding.statusReminderSettings.settingsListener = { viewModel.onCompleteRideReminderToggled(it) }
        binding.urgentRideNotificationSettings.settingsListener = { viewModel.urgentRideNotificationsEnabled(it) }
        binding.inAppNavSettings.setChecked(driverPreferences.useInAppNav())
        binding.inAppNavSettings.settingsListener = { viewModel.setInAppNavigation(it) }
        binding.audioSettingsView.setOnClickListener(::onWorkStatusClicked)
        binding.mapSettingsView.setOnClickListener(::onNightModeClicked)

    }

    private fun onSignOutClicked(view: View) {
        showSignOutDialog()
    }

    private fun onDeleteAccountClicked(view: View) {
        showDeleteAccountDialog()
    }

    private fun onWorkStatusClicked(view: View) {
        showWorkStatusPicker()
    }

    private fun onNightModeClicked(view: View) {
        showNightModePicker()
    }

    /**
     * Receivers, the in-ride UI and notifications are cleared before viewModel.destroySession(). The
     * redirect waits for signOutComplete.
     */
    private fun signOutAndClearState() {
        // Ask all registered receivers to unregister
        LocalBroadcastManager
                .getInstance(applicationContext)
                .sendBroadcast(Intent(ACTION_UNREGISTER_ALL_RECEIVERS))

        ActiveTripState.openInRideUi(getDriverApp())

        // Cancel any notifications
        cancelNotifications()

        // Log the driver out
        viewModel.destroySession()
    }

    private fun cancelNotifications() {
        // A safe cast, so if the service is missing the cancels are skipped rather than crashing.
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Cancels three fixed notification IDs, one at a time.
        nm?.cancel(102)
        nm?.cancel(101)
        nm?.cancel(104)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.notificationSettings.observe(this) { config ->
            binding.urgentRideNotificationSettings.listenerEnabled = false
            binding.urgentRideNotificationSettings.setChecked(config.notificationsEnabled)
            binding.urgentRideNotificationSettings.listenerEnabled = true
        }

        viewModel.urgentRide.observe(this) { enabled ->
            binding.statusReminderSettings.listenerEnabled = false
            binding.statusReminderSettings.setChecked(enabled)
            binding.statusReminderSettings.listenerEnabled = true
        }

        viewModel.errorMessage.observe(this) { res ->
            Snackbar.make(binding.settingsToolbar, res, Snackbar.LENGTH_LONG).show()
        }

        // The progress indicator is shown exactly while the busy value is true.
        viewModel.busy2.observe(this) { busyAction ->
            binding.progressIndicator.showIf(busyAction)
        }

        // This starts IntroActivity only while isSessionDestroyed() is false. The signed-out case is
        // handled by the check in onResume.
        viewModel.destroyed.observe(this) {
            SessionUtility.logOut2(applicationContext)
            if (!viewModel.isSessionDestroyed()) {
                startActivity(Intent(this, IntroActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to
                    // settings after logout.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
            }
        }

        viewModel.notificationChannel.observe(this) { waypointId ->
            startActivity(NotificationPermissionActivity.createIntent(this.getDriverApp(), waypointId))
        }

        viewModel.nightModeSize.observe(this) { mapMode ->
            binding.mapSettingsView.setBodyText(mapMode)
        }

        viewModel.audioSize.observe(this) { workStatus ->
            binding.audioSettingsView.setBodyText(workStatus)
        }
    }

    override fun onBackPressed() {
        // Back does nothing while busy, so the screen cannot be left mid-operation.
        if (viewModel.isBusy()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before setUpViews, which reads the binding's views and
        // registers the dialog listeners.
        setContentView(binding.root)
        setUpViews()
        viewModel.sAnalytics.trackSettingsViewed()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, including the return from the deletion help page, so a
        // destroyed session always sends the user to IntroActivity with a cleared task.
        if (viewModel.isSessionDestroyed()) {
            startActivity(Intent(this, IntroActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
    }
}
