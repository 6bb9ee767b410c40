/*
 * The set of states a map screen can hold: nothing, a pending dialog model or overview, or either
 * one loaded.
 */
package mapstate

import app.ui.dialog.DialogModel
import us.cylevik.common.map.MapOverview

sealed class MapState {
    object Empty: MapState()
    class Model(val model: DialogModel): MapState()
    class Overview(val overview: MapOverview): MapState()
    class ModelLoaded(val model: DialogModel): MapState()
    /**
     * updateMapCamera defaults to true unless a caller passes false.
     */
    class OverviewLoaded(val overview: MapOverview, val metros: List<MetroItem>, val updateMapCamera: Boolean = true): MapState()
}
