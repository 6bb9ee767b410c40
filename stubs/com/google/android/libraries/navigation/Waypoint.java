// Stand-in for the Navigation SDK's Waypoint (the Navigation SDK is not served). A waypoint given by place
// id takes its position from the place of that id that the Places stand-in has found, when there is
// one; otherwise its position is unknown (null).
package com.google.android.libraries.navigation;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;

public class Waypoint {
    private final String placeId;
    private final LatLng position;
    private final String title;
    private final boolean preferSameSideOfRoad;

    private Waypoint(Builder builder) {
        this.placeId = builder.placeId;
        this.position = builder.position;
        this.title = builder.title;
        this.preferSameSideOfRoad = builder.preferSameSideOfRoad;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getPlaceId() {
        return placeId;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean getPreferSameSideOfRoad() {
        return preferSameSideOfRoad;
    }

    public static class UnsupportedPlaceIdException extends Exception {
        public UnsupportedPlaceIdException(String message) {
            super(message);
        }
    }

    public static class Builder {
        private String placeId;
        private LatLng position;
        private String title;
        private boolean preferSameSideOfRoad;

        public Builder setPlaceIdString(String placeId) throws UnsupportedPlaceIdException {
            // Only a null or blank id throws here, while the real SDK also rejects ids it does not
            // support.
            if (placeId == null || placeId.trim().isEmpty()) {
                throw new UnsupportedPlaceIdException("Place id must not be empty");
            }
            this.placeId = placeId;
            Place place = Places.getLocalPlace(placeId);
            if (position == null && place != null) {
                position = place.getLatLng();
            }
            return this;
        }

        public Builder setLatLng(double latitude, double longitude) {
            this.position = new LatLng(latitude, longitude);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPreferSameSideOfRoad(boolean preferSameSideOfRoad) {
            this.preferSameSideOfRoad = preferSameSideOfRoad;
            return this;
        }

        public Waypoint build() {
            return new Waypoint(this);
        }
    }
}
