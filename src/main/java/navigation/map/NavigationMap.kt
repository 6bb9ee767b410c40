package navigation.map

import app.callbacks3.MapProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.navigation.NavigationView

/**
 * Convenience method to wrap [GoogleMap] and hide
 * it so that only the right pieces are exposed.
 */
fun NavigationView.whenMapReady(block: (MapProvider)->Unit){
    // block runs inside the getMapAsync callback, only once the map is ready.
    getMapAsync {
        block.invoke(GoogleMapHolder(it))
    }
}

/**
 * Like [whenMapReady], with the map holder as the block's receiver.
 */
fun NavigationView.withMapAsync(block: MapProvider.() -> Unit) = whenMapReady(block)
