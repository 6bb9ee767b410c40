/*
 * Place ID of the current route segment's destination, or null if any link is missing.
 */
package extensions

import com.google.android.libraries.navigation.Navigator

val Navigator.destinationPlaceId: String?
    get() = currentRouteSegment?.destinationWaypoint?.placeId
