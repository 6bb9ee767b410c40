/*
 * Classifies a trip on the server, blocking the calling thread for the network request. It reads
 * the trip's dvp features and its first and last GPS points, builds a JSON request and posts it to
 * /sdk/v1/dvp_classify with the SDK key. It then turns the response into a TripResult. Every
 * failure returns Drive with null details; the status tells the cases apart: CLIENT_ERROR for
 * missing features or locations and for JSON errors, NETWORK_DISABLED for status 99, NETWORK_ERROR
 * for other non-200 codes, and SERVER_ERROR for an unparsable body.
 */
package com.gallevo.sdk.detection;

import android.content.Context;

import com.gallevo.sdk.cdetectorlib.cdetectorlibJNI;
import com.gallevo.sdk.data.DetectorInfo;
import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.utilities.HttpFunctions;
import com.gallevo.sdk.utilities.HttpResponse;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server Dvp classifier: sends the trip's dvp features to the server for classification. The
 * request is **BLOCKING** and does networking on the current thread.
 */
final public class ServerDvpClassifier implements TripAnalyzer {
	private final Context context;
	private final String driverId;
	private final SdkMarker dataStore;

	public ServerDvpClassifier(Context context, String driverId, SdkMarker sdckDataStore,
	                           final TripClassificationStore dataStore) {
		this.context = context;
		this.driverId = driverId;
		this.dataStore = sdckDataStore;
	}

	@Override
	public TripResult analyze(Trip trip) {
		// Preferences supply the user id and the SDK key sent with the request.
		GallevoPreferences prefs = GallevoPreferences.getInstance(context);

		// The cast requires the supplied SdkMarker to be a DataStore, as it does in getLocation.
		String dvpFeatures = ((DataStore) dataStore).getTripFeaturesForDvp(trip.timestamp, trip.timestampEnd);
		// Unlike the on-device classifier, missing features stop classification here and return
		// CLIENT_ERROR.
		if (dvpFeatures == null) {
			return new TripResult(TripAnalyzer.TripResult.Status.CLIENT_ERROR,
			    TravelMode.Drive,
			    null);
		}

		JSONObject dvpFeaturesJson;
		try {
			dvpFeaturesJson = new JSONObject(dvpFeatures);
		} catch (JSONException e) {
			return new TripResult(TripAnalyzer.TripResult.Status.CLIENT_ERROR,
			    TravelMode.Drive,
			    null);
		}

		// This catch also covers getInt and getString on the response body, so a 200 reply that
		// lacks dvp_classification or model_id is reported as CLIENT_ERROR, not SERVER_ERROR.
		try {
			// get start location for trip
			JSONObject startJsonLocation = getLocation(dataStore, trip, true /* startLocation */);

			// get end location for trip
			JSONObject endJsonLocation = getLocation(dataStore, trip, false /* startLocation */);

			// A trip window with no GPS points cannot be classified and returns CLIENT_ERROR.
			if (startJsonLocation == null || endJsonLocation == null) {
				return new TripResult(TripAnalyzer.TripResult.Status.CLIENT_ERROR,
				    TravelMode.Drive,
				    null);
			}

			JSONObject requestData = new JSONObject();
			requestData.put("dvp_version", cdetectorlibJNI.sfcc14e8());
			requestData.put("driver_id", this.driverId);
			requestData.put("user_id", prefs.getGallevoConfiguration().getDriverId());
			requestData.put("device_type", trip.deviceType);
			requestData.put("timestamp", trip.timestamp);
			requestData.put("timestamp_end", trip.timestampEnd);
			requestData.put("dvp_features", dvpFeaturesJson);
			requestData.put("sdk_build_number", trip.buildNumber);
			requestData.put("start_location", startJsonLocation);
			requestData.put("end_location", endJsonLocation);
			requestData.put("trip_start_reason", trip.tripStartReason.value);
			// The request sends the device's default time zone as it is when analyze runs, not the
			// zone the trip was recorded in.
			requestData.put("timezone", TimeZone.getDefault().getID());

			final String sdkKey = prefs.getGallevoConfiguration().getSdkKey();
			// postJson runs synchronously on the current thread, so analyze must not be called
			// from a thread that cannot block.
			HttpResponse response =
			    HttpFunctions.postJson("dvpFeatureGeneration", context,
			        "/sdk/v1/dvp_classify",
			        requestData,
			        sdkKey);
			// status 99 means networking is disabled
			if (response.statusCode == 99) {
				return new TripResult(TripAnalyzer.TripResult.Status.NETWORK_DISABLED,
				    TravelMode.Drive,
				    null);
			} else if (response.statusCode != 200) {
				GallevoLogger.logDebugTagged("MdfDvpClassifierImpl",
				    "processTrip",
				    "HTTP Response: " + response.statusCode);
				// Any code other than 200 or 99, including server-side failures, is reported as
				// NETWORK_ERROR.
				return new TripResult(TripAnalyzer.TripResult.Status.NETWORK_ERROR,
				    TravelMode.Drive,
				    null);
			}

			JSONObject responseBody;
			try {
				// The response body is decoded as UTF-8 before it is parsed; a body that is not a
				// JSON object gives SERVER_ERROR.
				responseBody = new JSONObject(new String(response.body, StandardCharsets.UTF_8));
			} catch (JSONException e) {
				return new TripResult(TripAnalyzer.TripResult.Status.SERVER_ERROR,
				    TravelMode.Drive,
				    null);
			}

			final int dvpClassification = responseBody.getInt("dvp_classification");
			// A code that TravelMode.fromValue does not recognise yields null and falls back to
			// Drive, while the status stays OK.
			TravelMode resultMode = TravelMode.fromValue(dvpClassification);
			if (resultMode == null) {
				resultMode = TravelMode.Drive;
			}

			DetectorInfo evaluatorDetails = new DetectorInfo(cdetectorlibJNI.sfcc14e8(),
			    trip.timestamp,
			    true);
			evaluatorDetails.modelEnvironment = Endpoint.Server;
			// The model id comes from the server response, whereas the on-device classifier reads
			// it from the native library.
			evaluatorDetails.modelId = responseBody.getString("model_id");

			return new TripResult(TripAnalyzer.TripResult.Status.OK,
			    resultMode,
			    evaluatorDetails);
		} catch (JSONException e) {
			return new TripResult(TripAnalyzer.TripResult.Status.CLIENT_ERROR,
			    TravelMode.Drive,
			    null);
		}
	}

	/**
	 * Passes a limit of 1 and the startLocation flag to getGpsPoints and uses only the first point
	 * returned; an empty list yields null, which analyze turns into CLIENT_ERROR.
	 */
	private JSONObject getLocation(SdkMarker dataStore, Trip trip, boolean startLocation)
	    throws JSONException {
		ArrayList<GPS> gpsPoints =
		    ((DataStore) dataStore).getGpsPoints(trip.timestamp, trip.timestampEnd, 1, startLocation);
		if (gpsPoints.isEmpty()) {
			return null;
		}

		JSONObject jsonLocation = new JSONObject();
		jsonLocation.put("latitude", gpsPoints.get(0).latitude);
		jsonLocation.put("longitude", gpsPoints.get(0).longitude);
		return jsonLocation;
	}
}
