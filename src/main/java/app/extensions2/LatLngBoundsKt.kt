package app.extensions2

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Creates a LatLngBounds object from a list of LatLng coordinates.
 * @return A LatLngBounds object that includes all the coordinates in the input list.
 */
fun List<LatLng>.toLatLngBounds(): LatLngBounds {
    val builder = LatLngBounds.Builder()
    forEach(builder::include)
    // build() throws IllegalStateException for an empty list, because no point was included.
    return builder.build()
}
