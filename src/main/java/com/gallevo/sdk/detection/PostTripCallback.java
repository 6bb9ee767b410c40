/*
 * Receives the ptc upload result, logs its arrival with the trip and current timestamps, stores
 * the result in a shared reference, and releases the thread waiting on the CountDownLatch held in
 * a second reference.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.Trip;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Ref;

public final class PostTripCallback implements UploadCallback.UploadResultListener {
    final Trip trip;
    final Ref.ObjectRef outputRef;
    final Ref.ObjectRef latchRef;

    @Override
    public void onResult(UploadCallback.UploadResult output) {
      long ts = ClockUtil.currentTimeMillis();
      GallevoLogger.logDebugTagged("MdfPostTripClassifierImpl$classifyTrip$1", "onComplete", "ptc callback received: trip.ts=" + trip.timestamp + ", ts=" + ts);
      // The result is stored before countDown, so the thread returning from await is guaranteed to
      // see it.
      outputRef.element = output;
      ((CountDownLatch)latchRef.element).countDown();
    }

    PostTripCallback(Trip trip, Ref.ObjectRef outputRef, Ref.ObjectRef latchRef) {
      this.trip = trip;
      this.outputRef = outputRef;
      this.latchRef = latchRef;
    }


  }
