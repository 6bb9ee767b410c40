/*
 * Supplies the vehicle check HTML from the driver settings held by SettingsManager, falling back
 * to "Loading..." when any link of that settings chain is null.
 */
package com.teltanix.driver.dailyCheck.vehicle

import android.app.Application
import app.resources.SettingsManager
import app.viewmodel.ErrorHandlingViewModel

class VehicleCheckViewModel(
    application: Application
) : ErrorHandlingViewModel(
    application = application
) {

    fun vehicleCheckHtml(): String {
        return SettingsManager.getInstance().driverSettings
            ?.settings
            ?.dailySafetyCheck
            ?.vehicleCheckContentHtml
            ?: "Loading..."
    }
}
