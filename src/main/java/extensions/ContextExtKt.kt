/*
 * Gives any Context the driver application and its analytics through applicationContext, so
 * activities and services resolve to the same object.
 */
package extensions

import android.content.Context
import analytics.CompositeEventSink
import com.teltanix.driver.HSDDriverApplication

val Context.driverApp: HSDDriverApplication
    get() = applicationContext as HSDDriverApplication

val Context.analytics: CompositeEventSink
    get() = driverApp.analytics

/**
 * These JVM names stop clashes such as the driverApp property getter and this extension both
 * compiling to getDriverApp(Context).
 */
@JvmName("driverAppFrom")
fun Context.getDriverApp(): HSDDriverApplication = driverApp

@JvmName("driverAppOf")
fun getDriverApp(context: Context): HSDDriverApplication = context.driverApp

@JvmName("analyticsFrom")
fun Context.getAnalytics(): CompositeEventSink = analytics

@JvmName("analyticsOf")
fun getAnalytics(context: Context): CompositeEventSink = context.analytics
