package mapState

import app.ui.dialog.DialogModel
import us.cylevik.common.map.MapOverview

/**
 * What the map area shows: a dialog model, a map overview, or nothing.
 */
sealed class MapState {
    class Model(val model: DialogModel): MapState()
    class Overview(val overview: MapOverview): MapState()
    object Empty: MapState()
}
