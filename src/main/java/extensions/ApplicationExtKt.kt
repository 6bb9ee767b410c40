package extensions

import analytics.CompositeEventSink
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.HSDDriverApplication

/**
 * Throws ClassCastException if the application isn't an HSDDriverApplication.
 */
val ErrorHandlingViewModel.driverApp: HSDDriverApplication
    get() = application as HSDDriverApplication

val ErrorHandlingViewModel.analytics: CompositeEventSink
    get() = driverApp.analytics
