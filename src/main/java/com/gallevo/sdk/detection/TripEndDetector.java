/*
 * Combines a TripValidDetector with a GpsTripTracker. start creates both and starts them with the
 * same time, processGps feeds each point to both, and stop stops both. tripEnded is set to true on
 * every start, then follows each non-null onGps answer and finally the value returned by
 * TripValidDetector.stop. isStopped reports the tracker's trip detection instead.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.utilities.GallevoLogger;

/**
 * This class is responsible for detecting the end of a trip.
 */
public class TripEndDetector {
	private GpsTripTracker stillnessDetector;
	private TripValidDetector tripStartDetector;
	private boolean started;
	private boolean tripEnded = true;

	public void start(long currentTime) {
		tripStartDetector = new TripValidDetector();

		tripStartDetector.start(currentTime);

		stillnessDetector = new GpsTripTracker();

		stillnessDetector.start(currentTime);

		started = true;
		tripEnded = true;
	}

	/**
	 * Calling stop before start, or twice, does nothing. The tracker is stopped but kept, so
	 * isStopped still answers after stop.
	 */
	public void stop() {
		if (!started) {
			return;
		}
		tripEnded = tripStartDetector.stop();
		tripStartDetector = null;

		stillnessDetector.stop();

		started = false;
	}

	public void processGps(GPS gps) {
		// Points that arrive before start or after stop are logged and dropped, leaving both
		// detectors and tripEnded unchanged.
		if (!started) {
			GallevoLogger.logDebugTagged("TripEndDetector",
			    "processGPS",
			    "TripEndDetector.processGPS() called when not started");
			return;
		}

		Boolean ret = tripStartDetector.onGps(gps);
		// A null answer from onGps means no decision, so tripEnded keeps its previous value.
		if (ret != null) {
			tripEnded = ret;
		}

		stillnessDetector.processGps(gps);
	}

	/**
	 * start must have run at least once, because stillnessDetector is null until then.
	 */
	public boolean isStopped() {
		return stillnessDetector.isTripDetected();
	}

	public boolean isTripEnded() {
		return tripEnded;
	}
}
