/*
 * Callback contract with one method taking a Location and one for stopping.
 */
package com.gallevo.sdk.dataprovider

import android.location.Location
import androidx.annotation.Keep

@Keep
interface LocationHandler {

  fun processLocation(location: Location)

  fun handleStop()
}
