/*
 * Sealed set of map screen states: nothing shown, an overview with zipcode items, or a loaded
 * dialog model.
 */
package app.map

import app.ui.dialog.DialogModel
import us.cylevik.common.map.MapOverview

sealed class MapState {

    object Empty : MapState()

    /**
     * updateMapCamera defaults to true, so a caller must pass false explicitly to opt out.
     */
    class OverviewState(
            val overview : MapOverview,
            val zipcodes : List<ZipcodeItemUiModel>,
            val updateMapCamera : Boolean = true) : MapState()

    class ModelLoaded(val model : DialogModel) : MapState()
}
