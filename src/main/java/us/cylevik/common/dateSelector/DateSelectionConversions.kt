/*
 * Converts between a Joda DateTime and a DateSelection; both use 1-based months, so no offset is
 * applied.
 */
package us.cylevik.common.dateSelector

import app.extensions2.withTimeOfDay
import org.joda.time.DateTime

fun DateTime.toDateSelection() =
        DateSelectorDialogFragment.DateSelection.fromJodaDate(this)

/**
 * Starts from the current DateTime, so the result carries the default time zone.
 */
fun DateSelectorDialogFragment.DateSelection.toJodaDate(): DateTime =
        DateTime().withDate(year, month, day).withTimeOfDay(0)
