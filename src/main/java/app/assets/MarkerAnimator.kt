/*
 * Moves a map marker to a new position over a given duration by animating its position property.
 * Only the target value is supplied, so the animator reads the marker's current position as the
 * start. On each frame, the evaluator passes the fraction and endpoints to interpolatePosition,
 * which lets the supplied interpolator compute the intermediate LatLng.
 */
package app.assets

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.annotation.TargetApi
import android.os.Build
import android.util.Property
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * A class to easily animate the location of a marker on the map.
 * Used to smooth the marker movement by interpolating.
 */
object MarkerAnimator {

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    fun animateMarkerPosition(
        marker: Marker,
        finalPosition: LatLng,
        latLngInterpolator: LatLngInterpolator?,
        duration: Long
    ) {
        val evaluator = TypeEvaluator<LatLng> { fraction: Float, startValue: LatLng?, endValue: LatLng? ->
            interpolatePosition(latLngInterpolator, fraction, startValue, endValue)
        }
        // Property.of reaches the marker's position getter and setter by reflection, and the
        // single value given is the end point.
        val animator = ObjectAnimator.ofObject(
            marker,
            Property.of(Marker::class.java, LatLng::class.java, "position"),
            evaluator,
            finalPosition
        )
        // The duration is in milliseconds.
        animator.setDuration(duration)
        // Starting this animator cancels any running animator on the same marker and property, so
        // rapid updates do not fight each other.
        animator.setAutoCancel(true)
        animator.start()
    }

    private fun interpolatePosition(
        latLngInterpolator: LatLngInterpolator?,
        fraction: Float,
        startValue: LatLng?,
        endValue: LatLng?
    ): LatLng? {

        // The result is exactly what the interpolator returns for this fraction.
        return latLngInterpolator?.interpolate(fraction, startValue, endValue)

    }
}
