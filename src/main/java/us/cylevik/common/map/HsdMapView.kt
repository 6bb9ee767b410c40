/*
 * A MapView subclass that reads padding, camera padding, minimum zoom, scroll and lifecycle
 * options from XML attributes, then drives the GoogleMap through getMapAsync callbacks. Each
 * public operation defers its work until the map is ready, so configuration, overview rendering
 * and the moving location pin are all applied inside those callbacks. The single location marker
 * is shared state: showLocation animates it when it exists, and every call that clears or
 * re-renders the map resets it to null so the next location creates a fresh pin. Lifecycle events
 * reach the MapView either automatically through a LifecycleOwner context or through
 * setOwnerLifecycle.
 */
package us.cylevik.common.map

import com.teltanix.driver.R

import android.Manifest
import android.animation.TimeInterpolator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.assets.LatLngInterpolator
import app.assets.MarkerAnimator
import app.assets.PermissionUtils
import app.callbacks3.MarkerListener
import camera.CameraInsets
import app.extensions.intOrZero
import app.extensions2.animateRotation
import app.extensions2.setOnMarkerClick
import app.resources.LocalStore
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

@Suppress("unused")
class HsdMapView : MapView, LifecycleObserver {


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs!!, defStyle) {
        // Attributes are read first because the lifecycle check below depends on the
        // autoLifecycleHandling value they set.
        setupStyleOverrides(attrs)
        // Registering as an observer makes the annotated methods forward create, start, resume,
        // pause, stop and destroy to the MapView; remembering the lifecycle lets setOwnerLifecycle
        // detach from it later.
        if (context is LifecycleOwner && autoLifecycleHandling) {
            context.lifecycle.addObserver(this)
            ownerLifecycle = context.lifecycle
        }


        // Without a mapCameraPadding attribute the default dimension resource is used, so
        // cameraPadding is set from here on.
        if (cameraPadding == null) {
            cameraPadding = resources.getDimensionPixelSize(R.dimen.map_padding_camera_default)
        }
        // These insets are built once here and handed to every overview render; padding attributes
        // that were absent stay null in them.
        mapPadding = CameraInsets(
                paddingStart,
                paddingEnd,
                paddingTop,
                paddingBottom,
                cameraPadding.intOrZero()
        )
    }


    /**
     * Written from map-ready callbacks and read by showLocation, hence volatile; null means no
     * location pin is on the map.
     */
    @Volatile
    private var marker: Marker? = null

    private var location: LatLng? = null
    private var moveAnimation: LatLngInterpolator? = null
    private var interpolator: TimeInterpolator? = null
    /**
     * Cache for getDefaultAnimDuration; null until the first lookup.
     */
    private var defaultAnimDuration: Long? = null

    private var paddingStart: Int? = null
    private var paddingEnd: Int? = null
    private var paddingTop: Int? = null
    private var paddingBottom: Int? = null
    private var cameraPadding: Int? = null
    /**
     * Coordinate span from the mapMinimumZoom attribute; null when the attribute is absent or
     * outside 0 to 3.
     */
    private var minimumZoomSpan: Double? = null
    private var movableInScrollView = true
    private var autoLifecycleHandling = true

    private var ownerLifecycle: Lifecycle? = null
    private var mapPadding: CameraInsets? = null

    /**
     * Loads the location update frequency once and caches it; when the store has none, 3000 ms is
     * used, so an empty store yields 3000 and later calls skip the load.
     */
    private fun getDefaultAnimDuration(): Long {
        defaultAnimDuration?.let { return it }
        val animDuration = LocalStore.loadLocationUpdateFrequency(context) ?: 3000L
        defaultAnimDuration = animDuration
        return animDuration
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun create() {
        // Passing null means no saved instance state is restored into the MapView.
        this.onCreate(null)
    }

    @SuppressLint("MissingPermission")
    private fun applyMapSettings(myLocationEnabled: Boolean, enableAllGestures: Boolean?, map: GoogleMap) {
        // Without fine location permission the my-location layer is left as it was rather than
        // changed.
        if (PermissionUtils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            map.isMyLocationEnabled = myLocationEnabled
        }

        // Disable default controls and gestures
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isZoomControlsEnabled = false
        map.uiSettings.isTiltGesturesEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.isIndoorLevelPickerEnabled = false

        // Override disable touch restrictions
        enableAllGestures?.let { map.uiSettings.setAllGesturesEnabled(enableAllGestures) }
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        onDestroy()
    }

    @SuppressLint("MissingPermission")
    fun configureMap(showMyLocation: Boolean = false, allGesturesEnabled: Boolean? = null) {
        getMapAsync { map -> applyMapSettings(showMyLocation, allGesturesEnabled, map) }
    }

    private fun resetMap(map: GoogleMap) {
        map.clear()
        // Clearing removes the marker from the map, so the reference is dropped to make the next
        // showLocation add a new pin instead of animating a removed one.
        marker = null
    }

    fun clearMap() {
        getMapAsync { map -> resetMap(map) }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun pause() {
        onPause()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun resume() {
        onResume()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun start() {
        onStart()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun stop() {
        onStop()
    }

    /**
     * Null locations are ignored. With a pin present it rotates only when a bearing is given, then
     * animates to the new position over animDuration; without one, pin creation waits for the map.
     * Two calls before the first pin exists each queue addLocationPin, which removes any earlier
     * marker, so one pin remains.
     */
    @Synchronized
    fun showLocation(userLocation: LatLng?, bearing: Float? = null, pinTitle: String = "", animDuration: Long = getDefaultAnimDuration()) {
        userLocation?.let {
            location = it
            // The path and time interpolators are created once and reused for every later
            // animation.
            if (moveAnimation == null) {
                moveAnimation = LatLngInterpolator.ShortestPathLatLngInterpolator()
            }
            if (interpolator == null) {
                interpolator = AccelerateDecelerateInterpolator()
            }
            if (marker != null) {
                bearing?.let { marker?.animateRotation(it, interpolator) }
                MarkerAnimator.animateMarkerPosition(marker!!, it, moveAnimation, animDuration)
            } else {
                getMapAsync { map -> addLocationPin(it, bearing, pinTitle, map) }
            }
        }
    }

    private fun setInfoWindowListener(infoCallback: GoogleMap.OnInfoWindowClickListener, map: GoogleMap) {
        map.setOnInfoWindowClickListener(infoCallback)
    }

    fun setInfoClickListener(listener: GoogleMap.OnInfoWindowClickListener) {
        getMapAsync { map -> setInfoWindowListener(listener, map) }
    }

    private fun showOverview(markerCallback: MarkerListener?, mapOverview: MapOverview, zoomToOverview: Boolean, zoomPreCalc: Boolean, map: GoogleMap) {
        map.setOnMarkerClick(markerCallback)
        MapHelper.renderOverview(map, mapOverview, zoomToOverview, zoomPreCalc, mapPadding, minimumZoomSpan, context)
        // The marker reference is reset so the next showLocation adds a pin instead of animating
        // the previous one.
        marker = null
    }

    fun setMapOverview(overview: MapOverview, zoomToOverview: Boolean = true, zoomPreCalc: Boolean = true, markerCallback: MarkerListener? = null) {
        getMapAsync { map -> showOverview(markerCallback, overview, zoomToOverview, zoomPreCalc, map) }
    }

    private fun moveCameraTo(mapOverview: LatLng, zoomFactor: Float, map: GoogleMap) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(mapOverview, zoomFactor))
    }

    /**
     * Jumps the camera without animation and leaves pins and the location marker untouched.
     */
    fun setMapOverview(location: LatLng, zoomFactor: Float) {
        getMapAsync { map -> moveCameraTo(location, zoomFactor, map) }

    }

    private fun setupStyleOverrides(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HsdMapView)
        // -1 marks an attribute as absent; absent paddings leave their fields null, and absent
        // camera padding is filled from the default resource in the constructor.
        val paddingStart = typedArray.getDimensionPixelSize(R.styleable.HsdMapView_mapPaddingStart, -1)
        val paddingEnd = typedArray.getDimensionPixelSize(R.styleable.HsdMapView_mapPaddingEnd, -1)
        val paddingTop = typedArray.getDimensionPixelSize(R.styleable.HsdMapView_mapPaddingTop, -1)
        val paddingBottom = typedArray.getDimensionPixelSize(R.styleable.HsdMapView_mapPaddingBottom, -1)
        val cameraPadding = typedArray.getDimensionPixelSize(R.styleable.HsdMapView_mapCameraPadding, -1)
        val movableInScrollView = typedArray.getBoolean(R.styleable.HsdMapView_mapMovableInScrollview, true)
        val minimumZoomLevel = typedArray.getInt(R.styleable.HsdMapView_mapMinimumZoom, -1)
        val autoHandleLifecycle = typedArray.getBoolean(R.styleable.HsdMapView_mapAutoLifecycleHandling, true)

        this.movableInScrollView = movableInScrollView
        this.minimumZoomSpan = zoomLevelToSpan(minimumZoomLevel)
        this.autoLifecycleHandling = autoHandleLifecycle

        if (paddingStart != -1) {
            this.paddingStart = paddingStart
        }
        if (paddingEnd != -1) {
            this.paddingEnd = paddingEnd
        }
        if (paddingTop != -1) {
            this.paddingTop = paddingTop
        }
        if (paddingBottom != -1) {
            this.paddingBottom = paddingBottom
        }
        if (cameraPadding != -1) {
            this.cameraPadding = cameraPadding
        }

        // The TypedArray must not be read after recycling, so all values are copied out above.
        typedArray.recycle()
    }

    private fun addLocationPin(latLng: LatLng, bearing: Float?, pinTitle: String, map: GoogleMap) {
        // Removing first keeps at most one location pin even when several deferred calls arrive.
        marker?.remove()
        marker = map.addMarker(MapHelper.createCarMarker(latLng, bearing, pinTitle, context))
    }

    private fun showOverviews(mapOverviews: List<MapOverview>, zoomToOverview: Boolean, zoomPreCalc: Boolean, map: GoogleMap) {
        // Unlike the single-overview path, the map is cleared before the list is rendered.
        map.clear()
        MapHelper.renderOverviews(map, mapOverviews, zoomToOverview, zoomPreCalc, mapPadding, minimumZoomSpan, context)
        marker = null
    }

    fun setMapOverviews(overviews: List<MapOverview>, zoomToOverview: Boolean = true, zoomPreCalc: Boolean = true) {
        getMapAsync { map -> showOverviews(overviews, zoomToOverview, zoomPreCalc, map) }
    }

    // Maps the minimum zoom attribute to a coordinate span; null when the attribute is not set
    private fun zoomLevelToSpan(zoomLevel: Int): Double? {
        // For example, attribute value 2 gives 0.004, while the -1 default for a missing
        // attribute, or any value above 3, gives null.
        return when (zoomLevel) {
            0 -> {
                0.0005
            }
            1 -> {
                0.002
            }
            2 -> {
                0.004
            }
            3 -> {
                0.006
            }
            else -> {
                null
            }
        }
    }

    fun setMovableInScrollView(movable: Boolean = true) {
        // Read on every intercepted touch, so a change takes effect with the next gesture.
        movableInScrollView = movable
    }

    fun setOwnerLifecycle(lifecycle: Lifecycle) {
        // Detaching from the previous lifecycle first keeps each event from being forwarded twice.
        ownerLifecycle?.removeObserver(this)
        ownerLifecycle = lifecycle.also {
            it.addObserver(this)
        }
    }

    // Keeps a scrolling parent from taking over gestures while the map is touched
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // When disabled, the parent keeps its normal right to intercept and scroll.
        if(!movableInScrollView) {
            return super.onInterceptTouchEvent(ev)
        }

        when(ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Pressing down stops the scrolling parent from stealing drags, so panning works
                // inside it.
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP -> {
                // Lifting the finger hands interception back to the parent.
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Only the parent's behaviour is changed; the map's own intercept result is returned as
        // is.
        return super.onInterceptTouchEvent(ev)
    }
}
