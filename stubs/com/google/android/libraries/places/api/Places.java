// Stand-in for the Places SDK's Places entry point (Places is not served at a usable version). Its clients
// ask the geocoding service for the query, through the app's own geocoding client (ExternalRestService, which
// the environment points at its server), and offer each address found as a prediction, those inside the
// request's location bias first. The places found are kept by id for getLocalPlace.
package com.google.android.libraries.places.api;

import android.content.Context;

import app.restservice.ExternalRestService;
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
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import us.cylevik.client.response.geocode.GeocodeResponse;
import us.cylevik.client.response.geocode.GeocodeResult;

/**
 * Clients made here answer autocomplete by geocoding the query through the app's own REST client,
 * not through the Places service as the real SDK does. The request's country and session token are
 * ignored here.
 */
public final class Places {
    private static final int MAX_PREDICTIONS = 5;

    private static volatile String apiKey;
    private static final Executor LOOKUPS = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "places-lookups");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, Place> foundPlaces = new ConcurrentHashMap<>();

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

    /** A place that a client has found, by its id, or null; the navigation stand-in places its waypoints with it. */
    public static Place getLocalPlace(String placeId) {
        // The real Places class has no such method.
        return placeId == null ? null : foundPlaces.get(placeId);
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
        return Tasks.call(LOOKUPS, () -> {
            List<Place> matches = tokens.isEmpty() ? new ArrayList<>() : geocode(request.getQuery().trim());
            // Location bias only moves places inside the box ahead of the rest here, while the
            // real SDK sends the bias to the service to weight its results.
            matches.sort((a, b) -> Boolean.compare(!inside(bounds, a), !inside(bounds, b)));
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Place place : matches.subList(0, Math.min(MAX_PREDICTIONS, matches.size()))) {
                predictions.add(toPrediction(place, tokens));
            }
            return FindAutocompletePredictionsResponse.newInstance(predictions);
        });
    }

    /** The geocoding service's results for the query as places: named by their street, or by their first line. */
    private static List<Place> geocode(String query) throws InterruptedException {
        ExternalRestService rest = ExternalRestService.Companion.getInstance();
        GeocodeResponse response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> rest.getApi().geocode(query, apiKey, continuation));
        List<Place> places = new ArrayList<>();
        if (response.getResults() == null) {
            return places;
        }
        for (GeocodeResult result : response.getResults()) {
            String address = result.getFormattedAddress() == null ? "" : result.getFormattedAddress();
            boolean street = result.getStreetNumber() != null && result.getStreet() != null;
            Place place = Place.builder()
                    .setId(result.getPlaceId())
                    .setName(street ? result.getStreetNumber() + " " + result.getStreet() : address.split(",")[0])
                    .setAddress(address)
                    .setLatLng(new LatLng(result.getLat(), result.getLng()))
                    .setTypes(street ? Collections.singletonList(Place.Type.STREET_ADDRESS) : null)
                    .build();
            if (place.getId() != null) {
                foundPlaces.put(place.getId(), place);
            }
            places.add(place);
        }
        return places;
    }

    private static boolean inside(RectangularBounds bounds, Place place) {
        LatLng latLng = place.getLatLng();
        return bounds == null || (latLng != null && bounds.contains(latLng));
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
