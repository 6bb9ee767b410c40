// Stand-in for the Navigation SDK's NavigationView (the Navigation SDK is not served): a frame that shows
// a Google map (play-services-maps MapView, fed the host's lifecycle calls) with the custom controls
// placed at their positions. The map is handed out by getMapAsync when Google Play services can give
// one; showRouteOverview fits the camera to the navigator's route. Night mode follows setForceNightMode (AUTO: the system's night mode) and is reported to the
// night-mode listeners when it changes.
package com.google.android.libraries.navigation;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stacks the map and the custom controls as layers of a FrameLayout and forwards the host's
 * lifecycle calls to the MapView, which needs them in activity order starting with onCreate.
 * Unlike the SDK view, it draws no route, header or recenter button: recenter listeners are kept
 * but never called, and the styling, ETA card and speedometer settings are stored without effect.
 */
public class NavigationView extends FrameLayout {

    public interface OnRecenterButtonClickedListener {
        void onRecenterButtonClick();
    }

    public interface OnNightModeChangedListener {
        void onNightModeChanged(NightModeChangedEvent event);
    }

    private final MapView mapView;
    private final Map<CustomControlPosition, View> customControls = new EnumMap<>(CustomControlPosition.class);
    private final List<OnRecenterButtonClickedListener> recenterListeners = new CopyOnWriteArrayList<>();
    private final List<OnNightModeChangedListener> nightModeListeners = new CopyOnWriteArrayList<>();
    private int forceNightMode = ForceNightMode.AUTO;
    private Boolean inNightMode;
    private StylingOptions stylingOptions;
    private boolean etaCardEnabled = true;
    private boolean speedometerEnabled;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static final class ForceNightMode {
        public static final int AUTO = 0;
        public static final int FORCE_DAY = 1;
        public static final int FORCE_NIGHT = 2;

        private ForceNightMode() {
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        updateNightMode();
    }

    public void onStart() {
        mapView.onStart();
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onStop() {
        mapView.onStop();
    }

    public void onDestroy() {
        mapView.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateNightMode();
    }

    public void onTrimMemory(int level) {
        // Only the complete trim level reaches the map as low memory; lighter levels are dropped.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            mapView.onLowMemory();
        }
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mapView.getMapAsync(callback);
    }

    /** Puts the view at the position, in place of the one there; null removes it. */
    public void setCustomControl(View control, CustomControlPosition position) {
        View old = customControls.remove(position);
        if (old != null) {
            removeView(old);
        }
        if (control == null) {
            return;
        }
        if (control.getParent() instanceof ViewGroup) {
            ((ViewGroup) control.getParent()).removeView(control);
        }
        customControls.put(position, control);
        addView(control, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                gravityOf(position)));
    }

    private static int gravityOf(CustomControlPosition position) {
        switch (position) {
            case SECONDARY_HEADER:
                return Gravity.TOP | Gravity.START;
            case BOTTOM_START_BELOW:
                return Gravity.BOTTOM | Gravity.START;
            case BOTTOM_END_BELOW:
                return Gravity.BOTTOM | Gravity.END;
            default:
                return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
    }

    public void setForceNightMode(int forceNightMode) {
        this.forceNightMode = forceNightMode;
        updateNightMode();
    }

    private void updateNightMode() {
        boolean night;
        if (forceNightMode == ForceNightMode.FORCE_NIGHT) {
            night = true;
        } else if (forceNightMode == ForceNightMode.FORCE_DAY) {
            night = false;
        } else {
            night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }
        // Night mode here only notifies listeners and does not restyle the map. The first call
        // always reports, since inNightMode starts null.
        if (inNightMode == null || inNightMode != night) {
            inNightMode = night;
            NightModeChangedEvent event = new NightModeChangedEvent(night);
            for (OnNightModeChangedListener listener : nightModeListeners) {
                listener.onNightModeChanged(event);
            }
        }
    }

    public void addOnNightModeChangedListener(OnNightModeChangedListener listener) {
        nightModeListeners.add(listener);
    }

    public void addOnRecenterButtonClickedListener(OnRecenterButtonClickedListener listener) {
        recenterListeners.add(listener);
    }

    public void setStylingOptions(StylingOptions stylingOptions) {
        this.stylingOptions = stylingOptions;
    }

    public void setEtaCardEnabled(boolean enabled) {
        etaCardEnabled = enabled;
    }

    public void setSpeedometerEnabled(boolean enabled) {
        speedometerEnabled = enabled;
    }

    /** Moves the camera to show the navigator's whole route (its known points). */
    public void showRouteOverview() {
        Navigator navigator = NavigationApi.currentNavigator();
        if (navigator == null) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        int count = 0;
        for (RouteSegment segment : navigator.getRouteSegments()) {
            for (LatLng point : segment.getLatLngs()) {
                bounds.include(point);
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        LatLngBounds route = bounds.build();
        // 48 dp of padding, for example 144 px at density 3.
        int padding = (int) (48 * getResources().getDisplayMetrics().density);
        getMapAsync(map -> map.animateCamera(CameraUpdateFactory.newLatLngBounds(route, padding)));
    }
}
