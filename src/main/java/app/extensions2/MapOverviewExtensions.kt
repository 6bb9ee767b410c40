/*
 * Builds bounds that cover every location of every overview. It returns null when there is no
 * location at all, because an empty LatLngBounds.Builder cannot build.
 */
package app.extensions2

import com.google.android.gms.maps.model.LatLngBounds
import us.cylevik.common.map.MapOverview

fun List<MapOverview>.boundsOf():LatLngBounds?{
    val builder = LatLngBounds.Builder()
    var count = 0
    forEach { mapOverview ->
        mapOverview.allLocations()?.forEach {
            builder.include(it)
            ++count
        }
    }
    return if(count == 0)
        null
    else
        builder.build()
}
