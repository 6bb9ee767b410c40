package app.callbacks3

import com.google.android.gms.maps.GoogleMap

interface MapProvider {
    /**
     * Non-null return, so callers need no null check.
     */
    fun getMap(): GoogleMap
}
