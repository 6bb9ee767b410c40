/*
 * Turns a header state, an ETA, a shimmer flag and a color theme into the nav sheet header UI
 * model. toUiModel builds each part from helpers: a pick-up or drop-off rider count string, an ETA
 * string and a stacked rider image model. etaText is public, and NavSheetHeaderViewModel calls it
 * alone to refresh the ETA text on an existing model. The ETA preference is read on each etaText
 * call, so a change shows up at the next rebuild.
 */
package velleLor

import android.content.Context
import com.google.android.libraries.navigation.TimeAndDistance
import com.teltanix.driver.R
import com.teltanix.driver.rideFlow.navSheet.VelleLorView
import com.teltanix.driver.util.DriverPreferences
import app.driver.profile2.ResourceFormatter
import app.trip.view.WaypointUiMapper
import navigation.eta.EtaFormatter
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TripState
import us.cylevik.client.response.DriverViewPermission
import us.cylevik.common.model.AnchorTypeUi
import us.cylevik.common.model.ColorTheme
import us.cylevik.common.view.garmeRexViews.StackedUserImageView

// Maps the header data model to the nav sheet header UI model
class NavSheetHeaderMapper(private val res: ResourceFormatter, private val context: Context, private val insecurePrefs: DriverPreferences) {
    class HeaderDataModel(val state: NavSheetHeaderViewModel.StateModel, val eta: TimeAndDistance, val stopShimmerLoading: Boolean, val theme: ColorTheme)

    private fun riderImageModel(waypointRiders: List<Passenger>, theme: ColorTheme): StackedUserImageView.UiModel {
        // stacked layout model
        val riderLimitSize = if (waypointRiders.size > 2) {
            1
        } else {
            2
        }

        return WaypointUiMapper.buildRiderImageModel(
                waypointRiders,
                riderLimitSize,
                DriverViewPermission.FULL_ACCESS,
                theme
        )
    }

    // state model to ui model
    fun toUiModel(dataModel: HeaderDataModel): VelleLorView.UiModel {
        return dataModel.let { model ->
            VelleLorView.UiModel(
                    riderCountText(model.state.waypointAnchorType, model.state.waypointRiders.size),
                    etaText(model.state.tripState, model.eta),
                    riderImageModel(model.state.waypointRiders, model.theme),
                    model.stopShimmerLoading,
                    model.theme
            )
        }
    }

    fun etaText(tripState: TripState, eta: TimeAndDistance): String {
        // Hide the eta when it's disabled in preferences
        if (!insecurePrefs.isEtaEnabled()) {
            // With the preference off, every state gets an empty string rather than an ETA or the
            // arrived text.
            return ""
        }

        return when (tripState) {
            TripState.IN_PROGRESS -> {
                val uiModel = EtaFormatter.formatEta(eta, context)
                "${uiModel.remainingTime} ${uiModel.remainingDistance}".trim()
            }
            else -> {
                // Any trip state other than IN_PROGRESS shows the arrived text instead of an ETA.
                res.getString(R.string.arrived)
            }
        }
    }

    fun riderCountText(waypointAnchorType: AnchorTypeUi, riderCount: Int): String {
        // This when has no else branch, so a new AnchorTypeUi value needs its own branch here;
        // riderCount picks the plural form.
        return when (waypointAnchorType) {
            AnchorTypeUi.PICK_UP -> res.getPluralString(R.plurals.pick_up_num_riders, riderCount)
            AnchorTypeUi.DROP_OFF -> res.getPluralString(R.plurals.drop_off_num_riders, riderCount)
        }
    }
}
