// Stand-in for the Places SDK's Places entry point (Places is not served at a usable version). It calls
// no service: its clients search a local list of places handed to setLocalPlaces. A place matches when
// every word of the query starts a word of its name or address; places inside the request's location
// bias come first, then those whose name matches earliest.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class Places {
    private static final int MAX_PREDICTIONS = 5;

    private static volatile String apiKey;
    private static volatile List<Place> localPlaces = Collections.emptyList();

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        Places.apiKey = apiKey;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return Places::findAutocompletePredictions;
    }

    /** The places that clients search. */
    public static void setLocalPlaces(List<Place> places) {
        localPlaces = places == null ? Collections.emptyList() : new ArrayList<>(places);
    }

    /** The place of the local list with that id, or null; the navigation stand-in places its waypoints with it. */
    public static Place getLocalPlace(String placeId) {
        for (Place place : localPlaces) {
            if (place.getId() != null && place.getId().equals(placeId)) {
                return place;
            }
        }
        return null;
    }

    private static Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
            FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().toLowerCase(Locale.ROOT).trim();
        List<String> tokens = new ArrayList<>();
        for (String word : query.split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                tokens.add(word);
            }
        }
        RectangularBounds bounds = request.getLocationBias() instanceof RectangularBounds
                ? (RectangularBounds) request.getLocationBias() : null;
        List<Place> matches = new ArrayList<>();
        if (!tokens.isEmpty()) {
            for (Place place : localPlaces) {
                if (matchesAll(place, tokens)) {
                    matches.add(place);
                }
            }
        }
        matches.sort((a, b) -> {
            int byBias = Boolean.compare(!inside(bounds, a), !inside(bounds, b));
            if (byBias != 0) {
                return byBias;
            }
            return Integer.compare(nameRank(a, tokens.isEmpty() ? "" : tokens.get(0)),
                    nameRank(b, tokens.isEmpty() ? "" : tokens.get(0)));
        });
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Place place : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
            predictions.add(toPrediction(place, tokens));
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    private static boolean matchesAll(Place place, List<String> tokens) {
        List<String> words = Arrays.asList(searchText(place).split("[^\\p{L}\\p{N}]+"));
        for (String token : tokens) {
            boolean found = false;
            for (String word : words) {
                if (word.startsWith(token)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    private static String searchText(Place place) {
        String name = place.getName() == null ? "" : place.getName();
        String address = place.getAddress() == null ? "" : place.getAddress();
        return (name + " " + address).toLowerCase(Locale.ROOT);
    }

    private static boolean inside(RectangularBounds bounds, Place place) {
        LatLng latLng = place.getLatLng();
        return bounds == null || (latLng != null && bounds.contains(latLng));
    }

    private static int nameRank(Place place, String firstToken) {
        String name = place.getName() == null ? "" : place.getName().toLowerCase(Locale.ROOT);
        int at = name.indexOf(firstToken);
        return at < 0 ? Integer.MAX_VALUE : at;
    }

    /** Primary text is the name; secondary text is the rest of the address after the name. */
    private static AutocompletePrediction toPrediction(Place place, List<String> tokens) {
        String name = place.getName() == null ? "" : place.getName();
        String address = place.getAddress() == null ? "" : place.getAddress();
        String primary = name.isEmpty() ? address : name;
        String secondary = name.isEmpty() ? "" : address;
        if (!name.isEmpty() && secondary.startsWith(name)) {
            secondary = secondary.substring(name.length()).replaceFirst("^[,\\s]+", "");
        }
        return AutocompletePrediction.builder(place.getId())
                .setPrimaryText(primary)
                .setSecondaryText(secondary)
                .setPlaceTypes(place.getTypes())
                .setQueryTokens(tokens)
                .build();
    }
}
