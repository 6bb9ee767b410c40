/*
 * Declares start, stop and teardown of location updates; start takes an interval in milliseconds,
 * a Looper and a LocationHandler, and each call reports through a GallevoOperationCallback.
 */
package com.gallevo.sdk.dataprovider

import android.content.Context
import android.os.Looper
import androidx.annotation.Keep
import com.gallevo.sdk.GallevoOperationCallback

@Keep
interface HmsLocationService {

  fun startLocationUpdates(context: Context, locationRequestIntervalMillis: Long, looper: Looper,
    locationHandler: LocationHandler, callback: GallevoOperationCallback
  )

  fun stopLocationUpdates(context: Context, callback: GallevoOperationCallback)

  fun teardownLocationUpdates(
    context: Context, callback: GallevoOperationCallback)
}
