/*
 * Holds the nav sheet header UI model in LiveData and rebuilds it when the trip state, ETAs, theme
 * or shimmer status change. setTrip or setState stores the latest StateModel, updateEtas picks the
 * ETA for the current waypoint, and each path ends in buildHeaderModel. That method either maps a
 * full model or copies the last one with new ETA text. The header stays null until a state is set,
 * and every setter writes LiveData's value directly, so calls must come on the main thread.
 */
package velleLor

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.navigation.TimeAndDistance
import com.teltanix.driver.rideFlow.navSheet.VelleLorView
import extensions.hasKnownTimeAndDistance
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.common.model.AnchorTypeUi
import us.cylevik.common.model.ColorTheme

class NavSheetHeaderViewModel(private val mapper: NavSheetHeaderMapper, private val tripMapper: TripToStateMapper) {
    data class StateModel(val waypointAnchorType: AnchorTypeUi, val waypointRiders: List<Passenger>, val tripState: TripState, val waypointIndex: Int, val waypointCount: Int)

    /**
     * Null until setState runs, and while null every build yields a null header.
     */
    private var lastState: StateModel? = null
    /**
     * Set by setTheme so the next build maps a full model; buildHeaderModel clears it.
     */
    private var forceRefresh: Boolean = false
    /**
     * Never reset, so after stopShimmer the shimmer stays stopped even while the ETA is unknown.
     */
    private var shimmerStopped: Boolean = false
    private val headerLiveData = MutableLiveData<VelleLorView.UiModel?>()
    val header: LiveData<VelleLorView.UiModel?> = headerLiveData
    private var colorTheme: ColorTheme = ColorTheme.LIGHT
    private val refreshIntervalMs = 10000L
    private val handler = Handler(Looper.getMainLooper())
    private var eta = TimeAndDistance(-1, -1)
    private var etaUpdatesActive: Boolean = false
    private val refreshTask = { if (etaUpdatesActive) { setEta(eta); scheduleRefresh()} }
    private val refreshRunnable = Runnable { refreshTask() }

    private fun setEta(eta: TimeAndDistance) {
        this.eta = eta
        // Builds from the current LiveData value, so right after setState cleared it, a full model
        // is mapped.
        headerLiveData.value = buildHeaderModel(headerLiveData.value, lastState, this.eta)
    }

    private fun buildHeaderModel(
            lastModel: VelleLorView.UiModel?,
            state: StateModel?,
            eta: TimeAndDistance,
    ): VelleLorView.UiModel? {

        if (state == null) {
            return null
        }
        // Shimmer stops once the ETA is known or stopShimmer has been called.
        val stopShimmerLoading = (eta.hasKnownTimeAndDistance() || shimmerStopped)

        // Otherwise only the ETA text and the shimmer flag change, and the rider text, images and
        // theme of the last model are kept.
        return if (lastModel == null || forceRefresh) {
            forceRefresh = false
            mapper.toUiModel(
                    NavSheetHeaderMapper.HeaderDataModel(state, eta, stopShimmerLoading, colorTheme)
            )
        } else {
            lastModel.copy(
                    etaText = mapper.etaText(state.tripState, eta),
                    stopShimmerLoading = stopShimmerLoading
            )
        }
    }

    fun updateEtas(etas: List<TimeAndDistance>) {
        // ETAs arriving before any state, or with no entry for the current waypoint, leave the
        // header unchanged.
        val eta = selectEta(etas, lastState) ?: return
        setEta(eta)
    }

    private fun selectEta(etas: List<TimeAndDistance>?, state: StateModel?): TimeAndDistance? {
        if (state == null || etas == null) return null

        //  The ETA list holds TimeAndDistance objects for each  waypoint that we still need to visit,
        //  in the order they appear. Imagine our current leg is like a couple of stops ahead
        //  in that list - it counts how many stops remain after this leg and
        //  uses that to point straight to the arrival time for the current destination.

        val stopsLeft = state.waypointCount - state.waypointIndex - 1
        // Example: 3 waypoints at index 1 give stopsLeft 1, and 4 ETAs give index 2, the second to
        // last. With fewer ETAs than stops left, the index is negative and getOrNull returns null.
        val index = etas.size - stopsLeft - 1
        return etas.getOrNull(index)
    }

    fun stopShimmer() {
        shimmerStopped = true
        headerLiveData.value = buildHeaderModel(headerLiveData.value, lastState, eta)
    }

    fun setState(state: StateModel) {
        this.lastState = state
        // Clearing forces buildHeaderModel to map in full, so the new anchor, rider count and
        // images replace the old ones.
        headerLiveData.value = null // clear the header before rebuilding it
        // Both branches rebuild with the stored ETA; only a state that is not IN_PROGRESS also
        // cancels the pending refresh.
        if (state.tripState == TripState.IN_PROGRESS) {
            setEta(eta)
        } else {
            cancelRefresh()
            setEta(eta)
        }
    }

    fun stop() {
        etaUpdatesActive = false
        // Passing null removes every pending callback and message on this handler, not only
        // refreshRunnable.
        handler.removeCallbacksAndMessages(null)
    }

    fun setTrip(trip: Trip) = setState(tripMapper.toStateModel(trip))

    fun setTheme(theme: ColorTheme) {
        // An unchanged theme returns early and skips a full rebuild.
        if (theme == colorTheme) {
            return
        } else {
            forceRefresh = true
            colorTheme = theme
            setEta(eta)
        }
    }

    private fun cancelRefresh() {
        etaUpdatesActive = false
        handler.removeCallbacks(refreshRunnable)
    }

    private fun scheduleRefresh() {
        handler.postDelayed(refreshRunnable, refreshIntervalMs)
    }
}
