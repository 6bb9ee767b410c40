package com.gallevo.sdk.feedback;

import android.content.Context;

import com.gallevo.sdk.GallevoEventType;
import com.gallevo.sdk.detection.TrackerCore;

/**
 * The Gallevo feedback API.
 *
 * To add some feedback about detected trips, use the {@link
 * GallevoFeedback#addDriveCategory(Context, String, GallevoFeedback.DriveCategory)}
 * and {@link GallevoFeedback#addEventOccurrence(Context, String, long, GallevoEventType, boolean)} APIs.
 */

public final class GallevoFeedback {
    /**
     * Static API only; never instantiated.
     */
    private GallevoFeedback() { }

    /**
     * Categories we assign to a completed drive.
     *
     */
    public enum DriveCategory {

        /**
         * Car.
         */
        CAR,

        /**
         * Car and Driver.
         */
        CAR_DRIVER,

        /**
         * Car and Passenger.
         */
        CAR_PASSENGER,

        /**
         * Train.
         */
        TRAIN,

        /**
         * Bus.
         */
        BUS,

        /**
         * Bicycle.
         */
        BICYCLE,

        /**
         * Foot.
         */
        FOOT,

        /**
         * Motorcycle.
         */
        MOTORCYCLE,

        /**
         * Transit.
         */
        TRANSIT,

        /**
         * Flight.
         */
        FLIGHT,

        /**
         * Invalid drive.
         */
        INVALID,

        /**
         * Non Car Drive.
         */
        NOT_CAR,

        /**
         * Other drives.
         */
        OTHER
    }

    /**
     * Add feedback about the category of a completed drive.
     *
     * @param context A valid context.
     * @param tripId Gallevo id of the drive you want to provide feedback for.
     * @param category The category you want to add feedback about.
     */
    public static void addDriveCategory(Context context,
                                        String tripId,
                                        DriveCategory category) {
        // Services are restarted before the feedback is recorded. context must be non-null, and
        // only its application context reaches addDriveCategoryFeedback. tripId and category are
        // passed on without checks.
        TrackerCore.restartServices(context);
        TrackerCore.addDriveCategoryFeedback(context.getApplicationContext(),
                tripId, category);
    }

    /**
     * Add feedback about the type of an event that occurred during a drive.
     *
     * @param context A valid context.
     * @param tripId Gallevo id of the drive you want to provide feedback for.
     * @param eventTimestampMs Timestamp of the event <em>in milliseconds</em>.
     * @param eventType The event type you want to add feedback about.
     * @param isFalseEvent Whether the event was falsely detected.
     */
    public static void addEventOccurrence(Context context,
                                          String tripId,
                                          long eventTimestampMs,
                                          GallevoEventType eventType,
                                          boolean isFalseEvent) {
        // Same order as addDriveCategory: restart first, then record. eventTimestampMs is passed
        // through as given, in milliseconds. tripId and eventType are not checked here.
        TrackerCore.restartServices(context);
        TrackerCore.addEventOccurrenceFeedback(context.getApplicationContext(),
                tripId, eventTimestampMs, eventType, isFalseEvent);
    }
}
