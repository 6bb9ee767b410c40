package navigation.map

import app.callbacks3.MapProvider
import com.google.android.gms.maps.GoogleMap

/**
 * A holder for the [GoogleMap] which implements the [MapProvider] interface
 *
 * This is a constrained map that only allows certain actions.
 */
class GoogleMapHolder(override val map: GoogleMap) : MapProvider
