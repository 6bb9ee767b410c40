package com.gallevo.sdk.utilities

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.gallevo.sdk.data.GeofenceBreachEvent

/**
 * Kept through shrinking because MobileServices also uses an implementation loaded at runtime. One
 * implementation serves GMS and the optional loaded one serves HMS, so both must match this
 * interface by name.
 */
@Keep
interface MobileServicesHelper {
  /**
   * Checks whether mobile services are available.
   *
   * @return true if library is available; otherwise, returns false.
   */
  fun areMobileServicesAvailable(context: Context): Boolean

  /**
   * Checks if mobile services are missing.
   *
   * @return true if missing; otherwise, returns false.
   */
  fun areMobilesServicesMissing(context: Context): Boolean

  /**
   * If true, update is needed for mobile services.
   *
   * @return true if needed; otherwise, returns false.
   */
  fun isMobileServicesUpdateRequired(context: Context): Boolean

    /**
     * Gets data from GeofenceBreachEvent in a common data structure.
     *
     * @param intent the intent which is a GeofenceBreachEvent
     * @return GeofenceBreachEvent object if it can be constructed correctly from intent;
     * otherwise, returns null.
     */
    fun getGeofenceBreachEvent(
        intent: Intent
    ): GeofenceBreachEvent?
}
