/*
 * Declares a trip tagger that, given a trip, a config and a job, returns an Outcome. The Outcome
 * holds a DONE or PENDING status, an optional travel mode tag and a continuation function.
 */
package com.gallevo.sdk.detection;

import com.gallevo.sdk.data.Trip;

import kotlinx.coroutines.Job;

public interface TripTagger {
    Outcome tagTrip(final Trip trip, final TripDetectionSdkConfig config, final Job job);

    final class Outcome {

        public final Status getStatus() {
            return this.status;
        }

        public final TravelMode getTag() {
            return this.tag;
        }

        public final kotlin.jvm.functions.Function0<kotlin.Unit> getContinuation() {
            return this.continuation;
        }

        /**
         * travelMode may be null, but status and continuation must not be. A null continuation is
         * reported under the name resumeContinuation.
         */
        public Outcome(Status status,
                       TravelMode travelMode,
                       kotlin.jvm.functions.Function0<kotlin.Unit> continuation) {
            super();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(continuation, "resumeContinuation");
            this.status = status;
            this.tag = travelMode;
            this.continuation = continuation;
        }

        private final Status status;
        private final TravelMode tag;
        /**
         * Never null, since the constructor rejects null; callers read it through getContinuation.
         */
        private final kotlin.jvm.functions.Function0<kotlin.Unit> continuation;
        public enum Status {
            DONE,
            PENDING
        }
    }
}
