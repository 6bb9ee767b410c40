/*
 * Converts Android and client locations to LatLng and detects mock fixes. The check uses isMock on
 * API 31 and up and isFromMockProvider below that.
 */
package app.extensions2

import android.location.Location
import android.os.Build
import app.extensions.doubleOrZero
import com.google.android.gms.maps.model.LatLng

fun Location.isMockLocation(): Boolean {
    return if (Build.VERSION.SDK_INT >= 31) isMock else isFromMockProvider
}

fun Location.toLatLng() = LatLng(this.latitude, this.longitude)

fun us.cylevik.client.data.Location.toLatLngParsed() = LatLng(this.lat.doubleOrZero(), this.lng.doubleOrZero())

fun us.cylevik.client.data.Location.toLatLngNonNull() = LatLng(this.lat!!, this.lng!!)
