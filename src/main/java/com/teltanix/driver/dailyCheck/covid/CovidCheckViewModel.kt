/*
 * Supplies the health-check HTML from the driver settings held by SettingsManager.
 */
package com.teltanix.driver.dailyCheck.covid

import android.app.Application
import app.resources.SettingsManager
import app.viewmodel.ErrorHandlingViewModel

class CovidCheckViewModel(application: Application) : ErrorHandlingViewModel(application) {

    fun healthCheckHtml(): String {
        val driver = SettingsManager.getInstance().driverSettings
        val settings = driver?.settings
        val html = settings?.dailySafetyCheck?.healthCheckContentHtml
        // Missing driver settings, daily check or HTML all yield "Loading..." instead of null.
        return html ?: "Loading..."
    }
}
