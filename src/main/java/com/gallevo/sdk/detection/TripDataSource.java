/*
 * Package-private contract for a trip data source: it is opened, receives Android intents, and
 * reports its state as JSON, as blob ids and as an instrumented snapshot.
 */
package com.gallevo.sdk.detection;

import android.content.Intent;

import java.util.List;

import org.json.JSONObject;

abstract class TripDataSource {
  abstract void open();

  abstract void handleIntent(Intent intent);

  abstract JSONObject toJson();

  abstract List<String> getBlobIds();

  abstract InstrumentedComponent getSnapshot();
}
