/*
 * Carries map overviews, which may contain nulls, plus camera-update and pan flags.
 */
package app.driver.trips

import us.cylevik.common.map.MapOverview

class MapOverviewState(
        val mapOverviews: List<MapOverview?>,
        val updateCamera: Boolean = true,
        val animatePan: Boolean = false
)
