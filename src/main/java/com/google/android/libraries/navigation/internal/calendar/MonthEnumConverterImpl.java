package com.google.android.libraries.navigation.internal.calendar;

/**
 * Public implementation of {@link MonthEnumConverter}.
 */
public final class MonthEnumConverterImpl
    extends MonthEnumConverter {
}
