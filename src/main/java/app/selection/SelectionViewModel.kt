/*
 * Base view model that keeps a selected position into the shared TripStateManager.elements list
 * and leaves reacting to trip progress to subclasses through handleEvent.
 */
package app.selection

import android.app.Application
import app.extensions.intOrDefault as orDefault
import app.trip.state.NextElement
import app.trip.state.TripProgress
import app.trip.state.TripStateManager
import app.trip.state.waypointIndexOf
import app.viewmodel.ErrorHandlingViewModel

abstract class SelectionViewModel(application: Application) : ErrorHandlingViewModel(application) {

    var selectedIndex: Int? = null

    /**
     * The index is not bounds-checked; getOrNull turns an out-of-range index into null.
     */
    fun getSelectedElement(): NextElement? {
        return selectedIndex?.let { TripStateManager.elements?.getOrNull(it) }
    }

    val selectedItemId: Int get() {
        // Gives -1 when selectedIndex is null.
        return selectedIndex?.let { TripStateManager.elements?.getOrNull(it)?.waypointIndexOf.orDefault(-1) } ?: -1
    }

    abstract fun handleEvent(event: TripProgress)
}
