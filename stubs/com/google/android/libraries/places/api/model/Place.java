// Stand-in for the Places SDK's Place (Places is not served at a usable version): a place of the local
// list that the stand-in PlacesClient searches.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Place {
    /**
     * Only four kinds exist here, while the real enum lists many place types.
     */
    public enum Type {
        ESTABLISHMENT,
        PREMISE,
        STREET_ADDRESS,
        SUBPREMISE
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final List<Type> types;

    private Place(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.address = builder.address;
        this.latLng = builder.latLng;
        this.types = Collections.unmodifiableList(new ArrayList<>(builder.types));
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Type> getTypes() {
        return types;
    }

    public static final class Builder {
        private String id;
        private String name;
        private String address;
        private LatLng latLng;
        private List<Type> types = Collections.emptyList();

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setLatLng(LatLng latLng) {
            this.latLng = latLng;
            return this;
        }

        public Builder setTypes(List<Type> types) {
            this.types = types == null ? Collections.emptyList() : types;
            return this;
        }

        public Place build() {
            return new Place(this);
        }
    }
}
