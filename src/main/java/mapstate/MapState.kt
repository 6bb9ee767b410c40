package mapstate

import app.ui.dialog.DialogModel
import us.cylevik.common.map.MapOverview

sealed class MapState {
    object Empty: MapState()
    class ModelLoaded(val model: DialogModel): MapState()
    /**
     * Pass updateMapCamera as false to refresh overview and metros without moving the camera.
     */
    class OverviewLoaded(val overview: MapOverview, val metros: List<MetroItem>, val updateMapCamera: Boolean = true): MapState()
}
