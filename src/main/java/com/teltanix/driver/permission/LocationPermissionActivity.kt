/*
 * Keeps the driver on this screen until GPS is on and fine location permission is granted, then
 * opens MainActivity in a fresh task. The button takes one of three paths: app settings when a
 * permanent denial was recorded and permission is still missing, the system prompt when GPS is on,
 * or a dialog that links to location settings. A denial with no rationale is saved to preferences
 * and switches the text to a settings prompt. onStart clears that flag and moves on once both
 * conditions hold, which covers returning from either settings screen.
 */
package com.teltanix.driver.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import app.assets.LocationUtility
import app.assets.PermissionUtils
import app.assets.TypefaceProvider
import app.binding.LocationPermissionBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teltanix.driver.R
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.AppPreferences
import us.cylevik.common.activity.BaseHsdActivity
import us.cylevik.common.view.ButtonWithProgressView

class LocationPermissionActivity : BaseHsdActivity(), ButtonWithProgressView.Listener {
    /**
     * NONE skips locking. Every read here happens in activity callbacks or click listeners on the
     * main thread.
     */
    private val binding = lazy(LazyThreadSafetyMode.NONE) { LocationPermissionBinding.inflate(layoutInflater) }

    override fun onActionClick(view: ButtonWithProgressView) {
        if (view == binding.value.permissionButton) {
            // The stored flag alone is not enough. If permission was granted later in settings,
            // the normal request path is used instead.
            if (AppPreferences.isDeniedLocationPermission(applicationContext) &&
                !PermissionUtils.hasPermissions(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
            ) {
                openAppSettings()
            } else {
                if (LocationUtility.isGpsEnabled(applicationContext)) {
                    requestLocationPermission()
                } else {
                    showEnableGpsDialog()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.value.root)

        val typeface = TypefaceProvider.getProximaNovaRegular(applicationContext)
        binding.value.headerText.typeface = typeface
        binding.value.descriptionText.typeface = typeface
        binding.value.permissionButton.setListener(this)
        // Shows the settings-prompt text at once when an earlier session recorded a permanent
        // denial.
        applyPermanentDenialUi()
        AppLogger.log("Requesting location permissions")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result means the request was interrupted, so nothing changes.
        if (grantResults.isEmpty()) {
            return
        }

        when (grantResults[0]) {
            PackageManager.PERMISSION_GRANTED -> {
                AppLogger.log("Location permissions granted")
                navigateToMain()
            }

            PackageManager.PERMISSION_DENIED -> {
                // After a denial, a false rationale means the system will not show the prompt
                // again. The app must then send the user to settings.
                val showRationale = shouldShowRequestPermissionRationale(permissions[0])
                AppLogger.log("Location permissions denied. showRationale = $showRationale")

                if (!showRationale) {
                    AppPreferences.setDeniedLocationPermission(true, applicationContext)
                    applyPermanentDenialUi()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every return to the screen, including coming back from app or location settings.
        if (isLocationReady()) {
            AppPreferences.setDeniedLocationPermission(false, applicationContext)
            navigateToMain()
        }
    }

    private fun applyPermanentDenialUi() {
        val b = binding.value
        if (AppPreferences.isDeniedLocationPermission(applicationContext)) {
            b.descriptionText.setText(R.string.location_permission_description_after_never)
            b.permissionButton.setText(R.string.location_permission_button_after_never)
            AppLogger.log("Driver prevented location permissions from being asked. Showing settings button.")
        }
    }

    private fun showEnableGpsDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage("Please enable GPS in settings")
            .setCancelable(false)
            .setPositiveButton("Update Settings") { _, _ ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .show()
    }

    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            this, arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION), 104
        )
    }

    private fun openAppSettings() {
        PermissionUtils.openAppSettings(this)
        AppLogger.log("Opening app settings so user can manually change permissions")
    }

    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // Clearing the task removes this screen from the back stack, so Back cannot return to
            // it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    private fun isLocationReady(): Boolean {
        val isGpsOn = LocationUtility.isGpsEnabled(applicationContext)
        val hasAppPermission = PermissionUtils.hasPermissions(this, android.Manifest.permission.ACCESS_FINE_LOCATION)

        return isGpsOn && hasAppPermission
    }
}
