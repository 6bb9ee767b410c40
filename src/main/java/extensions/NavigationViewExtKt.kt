package extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.extensions2.getColorCompat
import app.extensions2.getDimensionPixels
import app.extensions2.moveToUsCenter
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.navigation.CameraPerspective
import com.google.android.libraries.navigation.CustomControlPosition
import com.google.android.libraries.navigation.NavigationView
import com.google.android.libraries.navigation.followMyLocation
import com.teltanix.driver.R
import navigation.map.withMapAsync
import us.cylevik.common.map.MapHelper

/**
 * The camera moves only once the map is ready; zoom defaults to 3.5.
 */
fun NavigationView.setMapZoom(
    zoom: Float = 3.5f
) = withMapAsync {
    map.moveToUsCenter(
        zoom = zoom,
    )
}

/**
 * Makes the control as wide as this NavigationView; height is used only when the control has no
 * layout params yet.
 */
fun NavigationView.attachCustomControl(
    controlView: View,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    position: CustomControlPosition = CustomControlPosition.BOTTOM_END_BELOW,
) {
    setCustomControl(
        controlView,
        position
    )

    // If this passes and no layout is pending, the width is already final, so it is applied at
    // once.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        // layout has already been performed to set the width
        // of this NavigationView
        (controlView.layoutParams ?: ViewGroup.LayoutParams(
            width,
            height,
        )).also { layoutParams ->
            layoutParams.width = width
            // Params are set again so a width change on existing params takes effect.
            controlView.layoutParams = layoutParams
        }
    } else {
        // wait for the view to be laid out to set the width of the
        // control view based on the width of the NavigationView
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first, so only the first layout pass sets the width; later resizes are
                // not tracked.
                v.removeOnLayoutChangeListener(this)
                (controlView.layoutParams ?: ViewGroup.LayoutParams(
                    v.width,
                    height,
                )).also { layoutParams ->
                    layoutParams.width = v.width
                    controlView.layoutParams = layoutParams
                }
            }
        })
    }
}

/**
 * Drawing waits for the map; padding defaults to the map_padding_camera_default dimension. The
 * route is drawn in the theme colour at the overview's default width.
 */
fun NavigationView.drawRoute(
    points: List<LatLng>,
    fitBounds: Boolean = false,
    padding: Int = context.getDimensionPixels(
        R.dimen.map_padding_camera_default,
    )
) = withMapAsync {
    MapHelper.addPolyline(map, points, context.getColorCompat(R.color.theme), 16f)
    if (fitBounds) MapHelper.moveCameraToPoints(map, points, false, padding)
}

/**
 * Moves the camera onto the route's points once the map is ready.
 */
fun NavigationView.fitRoute(points: List<LatLng>) = withMapAsync {
    MapHelper.moveCameraToPoints(map, points, true, context.getDimensionPixels(R.dimen.map_padding_camera_default))
}

/**
 * Back to following the driver, tilted.
 */
fun NavigationView.resetCamera() = withMapAsync {
    map.followMyLocation(CameraPerspective.TILTED)
}
