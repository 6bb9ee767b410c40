package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.GPS;

/**
 * This class contains the state of previous GPS information.
 */
public class LastGpsState {
	public GPS lastGps;
	public GPS previousGps;
	/**
	 * -1 means no point has been recorded yet.
	 */
	public long lastTimestamp = -1;
	public long previousTimestamp = -1;

	/**
	 * Updates the state corresponding to given gps point.
	 */
	public void update(GPS gps) {
		// Only the latest fields change here. The previous fields are never touched.
		this.lastTimestamp = gps.timestamp;
		this.lastGps = gps;
	}
}
