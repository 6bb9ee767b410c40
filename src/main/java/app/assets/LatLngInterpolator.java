/*
 * Defines linear interpolation between two map coordinates, with one implementation that crosses
 * the antimeridian when that way is shorter.
 */
package app.assets;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {
    public LatLng interpolate(float fraction, LatLng a, LatLng b);

    public class ShortestPathLatLngInterpolator implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // take the shorter way across the antimeridian
            if (Math.abs(lngDelta) > 180) {
                // Example: going from longitude 170 to -170, the delta of -340 becomes 20, so
                // fraction 0.5 gives 180 instead of 0.
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
}
