package app.callbacks3

import com.google.android.gms.maps.model.Marker

/**
 * For map marker click events.
 */
interface MarkerListener {
    /**
     * The marker is nullable, so implementations must check it.
     */
    fun onMarkerClick(marker: Marker?)
}
