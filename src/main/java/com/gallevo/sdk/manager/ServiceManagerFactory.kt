package com.gallevo.sdk.manager

import android.content.BroadcastReceiver
import android.content.Context
import androidx.annotation.Keep
import com.gallevo.sdk.dataprovider.HmsActivityService
import com.gallevo.sdk.dataprovider.HmsLocationService
import com.gallevo.sdk.utilities.MobileServicesHelper

/**
 *
 * A factory used to create the geofence manager and to fetch the HMS services.
 */
@Keep
interface ServiceManagerFactory {
    /**
     * May return null, so callers must cope with having no geofence manager; clazz is the receiver
     * class it is built with.
     */
    fun createGeofenceManager(context: Context, clazz: Class<out BroadcastReceiver?>): GeofenceManager?
    fun getHmsActivityService(): HmsActivityService
    fun getHmsLocationService(): HmsLocationService
    fun getMobileServicesHelper(): MobileServicesHelper
}
