/*
 * Lets view models reach the application, cast to HSDDriverApplication, and its analytics sink.
 * Each accessor throws ClassCastException if the application is of another type.
 */
package extensions

import analytics.CompositeEventSink
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.HSDDriverApplication

val ErrorHandlingViewModel.driverApp: HSDDriverApplication
    get() = getApplication<Application>() as HSDDriverApplication

val ErrorHandlingViewModel.analytics: CompositeEventSink
    get() = driverApp.analytics

fun AndroidViewModel.getDriverApp(): HSDDriverApplication = getApplication<Application>() as HSDDriverApplication

/**
 * Without this JVM name, this function and the getDriverApp extension above would both compile to
 * static getDriverApp(AndroidViewModel) and clash.
 */
@JvmName("driverAppOf")
fun getDriverApp(viewModel: AndroidViewModel): HSDDriverApplication = viewModel.getDriverApp()

fun AndroidViewModel.getAnalytics(): CompositeEventSink = getDriverApp().analytics
