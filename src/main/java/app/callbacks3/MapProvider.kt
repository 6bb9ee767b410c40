package app.callbacks3

import com.google.android.gms.maps.GoogleMap

interface MapProvider {
    /**
     * Non-null, so callers need no null check.
     */
    val map: GoogleMap
}
