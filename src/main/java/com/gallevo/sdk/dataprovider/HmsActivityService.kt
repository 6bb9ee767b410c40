/*
 * Declares the activity-update operations an implementation must offer: start, stop and teardown
 * calls that report through a GallevoOperationCallback, plus two PendingIntent accessors.
 */
package com.gallevo.sdk.dataprovider

import android.app.PendingIntent
import android.content.Context
import androidx.annotation.Keep
import com.gallevo.sdk.GallevoOperationCallback

@Keep
interface HmsActivityService {

  fun startActivityUpdates(context: Context, requestIntervalSecs: Int,
    callback: GallevoOperationCallback)

  fun startActivityTransitionUpdates(context: Context, callback: GallevoOperationCallback)

  fun stopActivityTransitionUpdates(context: Context, callback: GallevoOperationCallback)

  fun stopActivityUpdates(context: Context, callback: GallevoOperationCallback)

  fun teardownActivityUpdates(context: Context, callback: GallevoOperationCallback)

  /**
   * Nullable, unlike the transition accessor below, so callers must handle the case where no
   * intent is returned.
   */
  fun getPendingIntentIfExists(context: Context): PendingIntent?

  fun getActivityTransitionPendingIntent(context: Context): PendingIntent
}
