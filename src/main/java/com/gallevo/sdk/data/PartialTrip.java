package com.gallevo.sdk.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The stored state of a drive still in progress, kept in its own table so that a drive cut off by
 * a restart can be resumed or ended.
 */
public class PartialTrip extends Trip {

    public PartialTrip() {
    }

    /** The stored state of the given drive: a copy of all its fields. */
    public PartialTrip(Trip trip) {
        copyFields(trip, this);
    }

    /** The drive as a trip, with all of its fields. */
    public Trip toTrip() {
        Trip trip = new Trip();
        copyFields(this, trip);
        return trip;
    }

    private static void copyFields(Trip from, Trip to) {
        to.timestamp = from.timestamp;
        for (Field field : Trip.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    field.set(to, field.get(from));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
