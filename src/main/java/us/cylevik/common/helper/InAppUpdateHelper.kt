/*
 * Connects a FragmentActivity host, which must also implement Listener, to the Play Core in-app
 * update API, using the activity's lifecycle to drive it. Each resume fetches AppUpdateInfo. A
 * fetch either shows a restart snackbar for an already-downloaded update, or sets updateStarted
 * and calls the host's onRefresh. The host then calls startUpdate, which either launches the Play
 * update flow or completes a downloaded update. During the flow, one InstallStateUpdatedListener
 * keeps the downloading and downloaded flags and the snackbars current. On destroy every reference
 * is dropped, so later calls reach only null-safe paths and do nothing.
 */
package us.cylevik.common.helper

import android.content.IntentSender
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.callback.Listener
import app.extensions2.getRootView
import app.resources.StringIds
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import java.util.Locale
import us.cylevik.client.util.TaggedLogger

/**
 * Handles updating app from Google Play...
 *
 * Notes:
 * **** Requires the Play Core library.
 * **** Observes the activity's lifecycle: update info is fetched on
 * **** [Lifecycle.Event.ON_RESUME] and listeners are released on [Lifecycle.Event.ON_DESTROY].
 */
class InAppUpdateHelper<T>(activity: T?, private val requestCode: Int) : LifecycleObserver
where T : FragmentActivity, T : Listener {

    // Set to true only by fetchUpdateInfo when an update is available and the current type is
    // allowed; nothing in this class resets it.
    var updateStarted = false
        private set

    // Set by the install listener; it blocks relaunching the flow and is cleared on failure or
    // cancellation.
    private var downloading = false
    // Once true, startUpdate calls completeUpdate instead of starting the flow again.
    private var downloaded = false

    // Stays 0 until startUpdate supplies a type, and fetchUpdateInfo checks this value when
    // deciding whether to notify the host.
    private var updateType = 0
    private var activity: T? = activity
    private var appUpdateManager: AppUpdateManager? = null
    private var appUpdateInfo: AppUpdateInfo? = null
    private var installListener: InstallStateUpdatedListener? = null

    init {
        activity?.lifecycle?.addObserver(this)
        // The activity must be non-null here, since a null activity gives a null context and the
        // !! throws.
        appUpdateManager = AppUpdateManagerFactory.create(getAppContext()!!)
    }

    private fun showSnackbar(@StringRes messageId: Int) {
        activity?.getRootView()?.let {
            Snackbar.make(it, messageId, Snackbar.LENGTH_SHORT).apply {
                show()
            }
        }
    }

    // The snackbar is indefinite, so it stays until the user taps the action, which installs the
    // downloaded update through completeUpdate.
    private fun showDownloadedSnackbar() {
        activity?.getRootView()?.let {
            val buttonText = getAppContext()?.getString(StringIds.restart)?.uppercase(Locale.getDefault())
            Snackbar.make(it, StringIds.update_just_downloaded, Snackbar.LENGTH_INDEFINITE).apply {
                setAction(buttonText) { onRestartClicked(it) }
                show()
            }
        }
    }

    private fun onRestartClicked(view: View) {
        appUpdateManager?.completeUpdate()
    }

    private fun startUpdateFlow() {
        // Relaunching is blocked while downloading is set; it is reset when a download fails or is
        // cancelled.
        if (appUpdateInfo != null && !downloading) {
            try {
                // The listener is built and registered once per helper, so repeated calls to the
                // flow do not stack listeners.
                if (installListener == null) {
                    val listener = object : InstallStateUpdatedListener {
                        override fun onStateUpdate(state: InstallState) {
                            // Show module progress, log state, or install the update.
                            if (state.installStatus() == 11 // called once when finished downloading...
                            ) {
                                // When status updates are no longer needed, unregister the listener.
                                showDownloadedSnackbar()
                                // The listener unregisters itself at the same status value that
                                // the fetch path treats as downloaded, so the restart snackbar is
                                // shown once from here.
                                appUpdateManager?.unregisterListener(this)
                                downloaded = true
                            } else if (state.installStatus() == 1 && !downloading // called once when starts downloading...
                            ) {
                                showSnackbar(StringIds.downloading_update)
                                // Setting the flag stops this branch from showing the snackbar
                                // again and stops startUpdateFlow from relaunching mid-download.
                                downloading = true
                            } else if (state.installStatus() == InstallStatus.FAILED ||
                                state.installStatus() == InstallStatus.CANCELED
                            ) {
                                // Clearing the flag lets a later startUpdate call launch the flow
                                // again.
                                downloading = false
                            }
                        }
                    }

                    installListener = listener

                    appUpdateManager?.registerListener(listener)
                }
                // The !! on appUpdateInfo is covered by the check above, and activity is non-null
                // until onDestroyActivity, which also clears appUpdateInfo.
                appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo!!,
                    updateType,
                    activity!!,
                    requestCode,
                )
            } catch (ex: IntentSender.SendIntentException) {
                // If intent fails, just dismiss
                TaggedLogger.logFormatted("InAppUpdateHelper.beginUpdate() - ${ex.message}")
                // If the update intent cannot be sent, the host is dismissed just as when no
                // update is allowed.
                updateHost?.onDismiss()
            }
        }
    }

    // The request is asynchronous, so the flags and the host callbacks change later, on success,
    // and not before this method returns.
    private fun fetchUpdateInfo() {
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener {
            appUpdateInfo = it
            if (it.installStatus() == 11) {
                downloaded = true
                showDownloadedSnackbar()
            } else if (isUpdateAvailable && !downloading) {
                // Before any startUpdate call this checks type 0.
                if (appUpdateInfo?.isUpdateTypeAllowed(updateType) == true) {
                    updateStarted = true
                    updateHost?.onRefresh()
                }
            }
        }?.addOnFailureListener { ex ->
            TaggedLogger.logException(ex)
        }
    }

    private val isUpdateAvailable get() = appUpdateInfo?.updateAvailability() == 2

    private fun getAppContext() = activity?.applicationContext

    // The cast succeeds whenever activity is set, because T is bounded by Listener, and it yields
    // null after destroy.
    private val updateHost get() = activity as? Listener

    // Unregisters the install listener and drops every reference, so the helper does not hold the
    // destroyed activity.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroyActivity() {
        activity = null
        installListener?.also { appUpdateManager?.unregisterListener(it) }
        installListener = null
        appUpdateManager = null
        appUpdateInfo = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    internal fun onResumeActivity() {
        fetchUpdateInfo()
    }

    /**
     * Starts the update flow for the given update type when an update is available and allowed,
     * otherwise dismisses; completes the update if it was already downloaded.
     */
    fun startUpdate(type: Int = this.updateType) {
        // Both the local flag and the fetched status are checked, so a download seen either by the
        // listener or by a fetch leads to completeUpdate.
        if (!downloaded && appUpdateInfo?.installStatus() != 11) {
            // The type is stored before the availability check, so it becomes the default for
            // later calls and fetches even when the host is dismissed.
            this.updateType = type
            if (this.isUpdateAvailable && appUpdateInfo?.isUpdateTypeAllowed(type) == true) {
                startUpdateFlow()
            } else {
                updateHost?.onDismiss()
            }
        } else {
            appUpdateManager?.completeUpdate()
        }
    }

    // Public entry for the same fetch that each resume performs.
    fun checkForUpdate() {
        fetchUpdateInfo()
    }
}
