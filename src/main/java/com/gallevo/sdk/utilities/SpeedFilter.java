/*
 * Smooths a stream of GPS fixes into speed and position estimates in two median-filter stages and
 * reports each fix to a listener. processLocation gates each fix on accuracy and spacing,
 * reporting rejected fixes as invalid. Once seven accepted fixes are held, it derives a speed for
 * the middle fix from ten pairwise distance/time estimates. pushSample then feeds these middle-fix
 * samples into a second seven-entry window, takes medians of speed, latitude and longitude, and
 * emits them for that window's middle fix. Each stage backfills its first three entries once,
 * through the primed and initialized flags, so the earliest fixes also get estimates.
 */
package com.gallevo.sdk.utilities;

import com.gallevo.sdk.data.GPS;
import com.gallevo.sdk.detection.MedianFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SpeedFilter {

   /**
    * First-stage result only; the listener receives the separate package-level SpeedSample. Its
    * accuracy field holds a median of three raw GPS speeds.
    */
   private static class SpeedSample {
      double speed;
      GPS gps;
      double accuracy;
   }

   public interface EstimateListener {
      void onEstimate(com.gallevo.sdk.utilities.SpeedSample estimate, boolean emit);
   }

   /**
    * Both stages use seven entries, so the middle index is 7 / 2 = 3.
    */
   private static final int LOCATION_WINDOW_ON_SIZE = 7;
   private static final double LOCATION_ACCURACY_THRESHOLD = 65;
   /**
    * A raw speed, or any pairwise estimate, above 70 m/s turns into the -1 marker.
    */
   private static final double SPEED_THRESHOLD_MPS = 70;
   /**
    * Outside priming, an accepted fix less than 500 ms after the previous accepted fix is
    * rejected.
    */
   private static final long LOCATION_SMOOTHING_THRESHOLD_MS = 500;


   /**
    * Set once the second stage has emitted its backfill; resetWindows does not clear it.
    */
   private boolean initialized;
   /**
    * Set once the first stage has pushed its backfill; resetWindows does not clear it.
    */
   private boolean primed;
   private EstimateListener listener;

   private RecentBuffer<GPS> gpsWindow;
   private RecentBuffer<Double> rawSpeedWindow;
   private RecentBuffer<Double> speedWindow;
   private RecentBuffer<Double> latitudeWindow;
   private RecentBuffer<Double> longitudeWindow;
   private RecentBuffer<Double> accuracyWindow;
   private RecentBuffer<GPS> recentGpsWindow;

   private GPS previousGps;

   public SpeedFilter(EstimateListener listener) {
      this.initialized = false;
      this.primed = false;
      this.listener = listener;
      resetWindows();
   }

   /**
    * Replaces every buffer but leaves initialized, primed and previousGps untouched, so no
    * backfill is repeated after a reset.
    */
   public void resetWindows() {
      this.gpsWindow = new RecentBuffer<GPS>(LOCATION_WINDOW_ON_SIZE, GPS.class);
      this.rawSpeedWindow = new RecentBuffer<Double>(LOCATION_WINDOW_ON_SIZE, Double.class);
      this.speedWindow = new RecentBuffer<Double>(LOCATION_WINDOW_ON_SIZE, Double.class);
      this.latitudeWindow = new RecentBuffer<Double>(LOCATION_WINDOW_ON_SIZE, Double.class);
      this.longitudeWindow = new RecentBuffer<Double>(LOCATION_WINDOW_ON_SIZE, Double.class);
      this.accuracyWindow = new RecentBuffer<Double>(LOCATION_WINDOW_ON_SIZE, Double.class);
      this.recentGpsWindow = new RecentBuffer<GPS>(LOCATION_WINDOW_ON_SIZE, GPS.class);
   }

   /**
    * Runs nine priming passes of one fix. Trace with accuracy of 65 or less: passes 1–6 only fill
    * the window. Pass 7 gets ten estimates of -1 (zero time between copies) and pushes 3 backfill
    * samples plus 1. Passes 8 and 9 push one each, so the second stage holds 6 samples and emits
    * nothing. The next accepted fix completes it.
    */
   public void primeWindow(GPS loc) {
      for (int i = 0; i < LOCATION_WINDOW_ON_SIZE + 2; i++) {
         processLocation(loc, true);
      }
   }

   private void pushSample(SpeedSample sample) {
      speedWindow.add(sample.speed);
      latitudeWindow.add(sample.gps.latitude);
      longitudeWindow.add(sample.gps.longitude);
      accuracyWindow.add(sample.accuracy);
      recentGpsWindow.add(sample.gps);

      // Nothing is emitted until seven samples have arrived.
      if (speedWindow.getItems().size() < LOCATION_WINDOW_ON_SIZE) {
         return;
      }

      double windowMedianSpeed = MedianFilter.median(speedWindow.getItems());
      double windowMedianAccuracy = accuracyWindow.getItems().get(LOCATION_WINDOW_ON_SIZE/2);
      // The middle sample's own value is used unless it is negative.
      windowMedianSpeed = !(windowMedianAccuracy < 0) ? windowMedianAccuracy : windowMedianSpeed;
      double windowMedianLatitude = MedianFilter.median(latitudeWindow.getItems());
      double windowMedianLongitude = MedianFilter.median(longitudeWindow.getItems());

      GPS gps = recentGpsWindow.getItems().get(LOCATION_WINDOW_ON_SIZE/2);


      // On the first full window, the first three samples are emitted with this window's speed and
      // medians, so they are not skipped.
      if (!initialized) {
         for (int i = 0; i < LOCATION_WINDOW_ON_SIZE / 2; i++) {
            emitEstimate(windowMedianSpeed,
                  recentGpsWindow.getItems().get(i),
                  windowMedianLatitude,
                  windowMedianLongitude);
         }
         initialized = true;
      }
      emitEstimate(windowMedianSpeed,
            gps,
            windowMedianLatitude,
            windowMedianLongitude);
   }

   private void emitEstimate(double speed, GPS gps, double latitude, double longitude) {
      com.gallevo.sdk.utilities.SpeedSample sample = new com.gallevo.sdk.utilities.SpeedSample();
      sample.speed = speed;
      sample.latitude = latitude;
      sample.longitude = longitude;
      sample.timestamp = gps.timestamp;
      sample.gps = gps;
      // Always flagged valid; invalid reports come only from processLocation.
      listener.onEstimate(sample, true);
   }

   private void processLocation(GPS gpsLoc, boolean priming) {

      boolean acceptLoc;
      if (priming) {
         // Priming feeds one fix repeatedly, so spacing is not checked, only accuracy.
         acceptLoc = gpsLoc.horizontalAccuracy <= LOCATION_ACCURACY_THRESHOLD;
      }
      else  {
         // previousGps is updated only for accepted fixes, so spacing is measured from the last
         // accepted fix, not the last one received.
         acceptLoc = gpsLoc.horizontalAccuracy <= LOCATION_ACCURACY_THRESHOLD &&
               !(previousGps != null &&
                  gpsLoc.timestamp - previousGps.timestamp < LOCATION_SMOOTHING_THRESHOLD_MS);
      }

      if (!acceptLoc) {
         // A rejected fix carries only its timestamp and gps; its speed and position fields are
         // left at their defaults.
         com.gallevo.sdk.utilities.SpeedSample sample = new com.gallevo.sdk.utilities.SpeedSample();
         sample.timestamp = gpsLoc.timestamp;
         sample.gps = gpsLoc;
         listener.onEstimate(sample, false);
         return;
      }
      gpsWindow.add(gpsLoc);

      /*
       * Computing the speed from the various sources:
       * 1. the speed reported with the location,
       * 2. speed for different interval lengths, with sliding window.
       */
      double gpsSpeed = gpsLoc.rawSpeed <= SPEED_THRESHOLD_MPS ? gpsLoc.rawSpeed : -1;
      rawSpeedWindow.add(gpsSpeed);

      List<GPS> gpsList = gpsWindow.getItems();
      if (gpsList.size() >= LOCATION_WINDOW_ON_SIZE) {
         // Middle index: 3 for a seven-fix window.
         int lastIdx = gpsList.size() / 2;

         GPS middleGps = gpsList.get(lastIdx);
         List<Double> speedEstimates = new ArrayList<Double>();
         // Ten estimates over pairs spanning one to four intervals around the middle fix; pairs
         // out of range give 0.
         speedEstimates.add(pairwiseSpeed(lastIdx, lastIdx + 1, gpsList));
         speedEstimates.add(pairwiseSpeed(lastIdx - 1, lastIdx, gpsList));
         speedEstimates.add(pairwiseSpeed(lastIdx, lastIdx + 2, gpsList));
         speedEstimates.add(pairwiseSpeed(lastIdx - 2, lastIdx, gpsList));
         speedEstimates.add(pairwiseSpeed(lastIdx - 1, lastIdx + 1, gpsList));
         speedEstimates.add(pairwiseSpeed(lastIdx - 2, lastIdx + 1, gpsList));
         speedEstimates.add(pairwiseSpeed(lastIdx - 1, lastIdx + 2, gpsList));
         speedEstimates.add(pairwiseSpeed(lastIdx - 3, lastIdx, gpsList));
         speedEstimates.add(pairwiseSpeed(lastIdx, lastIdx + 3, gpsList));
         speedEstimates.add(pairwiseSpeed(lastIdx - 2, lastIdx + 2, gpsList));

         double maxSpeedEstimate = Collections.max(speedEstimates);
         // One estimate above 70 m/s marks the whole window's speed as -1 instead of taking the
         // median.
         double windowMedianSpeed = maxSpeedEstimate > SPEED_THRESHOLD_MPS ?
               -1 :
               MedianFilter.median(speedEstimates);
         // subList(2, 5) for a seven-fix window: the median of the raw speeds of the middle fix
         // and its two neighbours.
         double windowMedianAccuracy = MedianFilter.median(rawSpeedWindow.getItems().subList(lastIdx - 1, lastIdx + 2));

         // First full window only: fixes 0–2 are pushed with the middle fix's values, so
         // pushSample later has samples to emit for them.
         if (!primed) {
            for (int i = 0; i < LOCATION_WINDOW_ON_SIZE / 2; i++) {
               SpeedSample sample = new SpeedSample();
               sample.speed = windowMedianSpeed;
               sample.gps = gpsList.get(i);
               sample.accuracy = windowMedianAccuracy;
               pushSample(sample);
            }
            primed = true;
         }

         SpeedSample sample = new SpeedSample();
         sample.speed = windowMedianSpeed;
         sample.gps = middleGps;
         sample.accuracy = windowMedianAccuracy;
         pushSample(sample);
      }
      // Only accepted fixes reach here, so rejected ones never move the spacing reference.
      previousGps = gpsLoc;
   }

   // Speed between two fixes of the list: 0 if an index is out of range or a fix is missing,
   // -1 if no time passed between them.
   private static double pairwiseSpeed(int start, int end, List<GPS> gpsList) {
      // Example: 100 m covered between fixes 4000 ms apart gives 25 m/s. The time difference is
      // absolute, so the order of the indexes does not matter.
      if (Math.min(start, end) < 0 || Math.max(start, end) >= gpsList.size()) {
         return 0;
      }
      final GPS begin = gpsList.get(start);
      final GPS finish = gpsList.get(end);
      if (begin == null || finish == null) {
         return 0;
      }
      final double distanceDelta = GallevoSdkUtils.haversineDistanceMeters(
            begin.latitude,
            begin.longitude,
            finish.latitude,
            finish.longitude);
      final double timeSecondDelta = Math.abs(finish.timestamp - begin.timestamp) / 1000.0;
      if (timeSecondDelta > 0) {
         return distanceDelta / timeSecondDelta;
      }
      else {
         return -1;
      }
   }

   /**
    * Entry point for live fixes, where both the accuracy and spacing checks apply.
    */
   public void processLocationFast(GPS loc) {
      processLocation(loc, false);
   }

}
