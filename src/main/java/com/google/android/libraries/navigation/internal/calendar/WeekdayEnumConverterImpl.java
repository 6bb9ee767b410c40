package com.google.android.libraries.navigation.internal.calendar;

/**
 * Public implementation of {@link WeekdayEnumConverter}.
 */
public final class WeekdayEnumConverterImpl
    extends WeekdayEnumConverter {
}
