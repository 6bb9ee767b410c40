/*
 * Turns a weekly invoice response into an EarningsSummary made of display-ready strings. toInvoice
 * formats the week header, drive time, mileage and per-minute and per-mile rates, then hands the
 * nested lists on: extra payments go to buildAdditionalPayments, and trip sections go through
 * buildTripPayments to buildTripItem. buildTripItem combines a time range, a rider summary from
 * formatRiderNames, mileage, duration and tag chips from buildTagItems. Every date is rendered in
 * the response's time zone name, text comes from the injected ResourceFormatter, and the shared
 * DecimalFormat is the only state.
 */
package app.invoice

import app.assets.ColorParser
import app.assets.DateTimeUtils
import app.driver.profile2.ResourceFormatter
import app.earnings.summary.EarningsSummary
import app.extensions2.capitalize
import app.extensions2.emptyToNull
import app.resources.CurrencyFormat
import com.teltanix.driver.R
import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import payments.PaymentRecord
import solnolin.TripPaymentItem
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TripState
import us.cylevik.client.response.history.AdditionalPayment
import us.cylevik.client.response.history.TripSectionResponse
import us.cylevik.client.response.history.WeeklyInvoiceResponse
import us.cylevik.client.response.marketplace.RideTag
import java.text.DecimalFormat

class WeeklyInvoiceMapper(private val res: ResourceFormatter) {
    /**
     * Keeps at most one fractional digit and drops a trailing zero, so 12.0 prints as "12" and
     * 7.26 prints as "7.3".
     */
    private val amountFormat = DecimalFormat("0.#")

    /**
     * A null list stays null rather than becoming empty. Each payment's cents are formatted
     * through CurrencyFormat, and its issue date is shown as month and day in the invoice's time
     * zone.
     */
    private fun buildAdditionalPayments(otherPayments: List<AdditionalPayment>?, timeZoneName: String?): List<PaymentRecord>? {
        return otherPayments?.map { payment ->
            PaymentRecord(
                description = payment.description,
                earnings = CurrencyFormat.format(payment.earningsCents),
                date = DateTimeUtils.monthDay(payment.issuedAt, timeZoneName),
                memo = payment.memo
            )
        }
    }

    /**
     * Null or empty input gives the no_riders string. One rider gives that rider's capitalized
     * first name. Three riders with first rider "ann" give "Ann" followed by and_more filled with
     * 2. A first rider with no first name contributes an empty string.
     */
    private fun formatRiderNames(riders: List<Passenger>?): String {
        if (riders.isNullOrEmpty()) return res.getString(R.string.no_riders)

        val firstRider = riders.firstOrNull()
        val firstRiderFormatted = firstRider?.firstName?.capitalize() ?: ""
        // Counts the riders other than the first one. Only the multi-rider branch uses it.
        val restOfTheRiders = riders.size - 1

        return when {
            riders.size == 1 -> firstRiderFormatted
            else -> "$firstRiderFormatted ${res.getString(R.string.and_more, restOfTheRiders)}"
        }
    }

    private fun buildTagItems(tags: List<RideTag>?): List<DynamicTagItem>? {
        return tags?.map { tag ->
            DynamicTagItem(
                text = tag.text ?: "",
                textColor = ColorParser.parseColorOrFallback(tag.hexColorText),
                backgroundColor = ColorParser.parseColorOrFallback(tag.hexColorBackground)
            )
        }
    }

    /**
     * Both trip timestamps use the trip's own time zone name, not the invoice's.
     */
    private fun buildTripItem(trip: TripSectionResponse, invoicePending: Boolean): TripPaymentItem {
        val isTripCanceled = trip.state == TripState.CANCELED
        val startTime = DateTimeUtils.weekdayMonthDaySpaced(trip.startsAt, trip.timeZoneName)
        // The end time is lowercased before it is joined to the start time with a dash.
        val endTime = DateTimeUtils.compactTime(trip.endsAt, trip.timeZoneName).lowercase()
        val timeRange = "$startTime - $endTime"
        val riders = formatRiderNames(trip.passengers)
        val totalMileage = "${amountFormat.format(trip.totalDistanceMiles)} ${res.getString(R.string.mile_abbreviation)}"
        // Minutes become milliseconds for the duration formatter, so 90 minutes gives 5,400,000
        // ms.
        val durationMillis = trip.driveTimeMinutes * 60 * 1000L
        // If the formatter returns an empty string, the fallback shows a zero followed by the
        // minute abbreviation instead of a blank.
        val durationStr = DateTimeUtils.formatDurationUnits(
            durationMillis,
            res.getString(R.string.h),
            res.getString(R.string.m),
            false
        ).emptyToNull() ?: "0${res.getString(R.string.m)}"

        // Canceled trips show only the rider summary. Other trips append mileage and duration,
        // each separated by a bullet.
        val tripData = buildString {
            append(riders)
            if (!isTripCanceled) append(" • $totalMileage • $durationStr")
        }

        // The invoice-level pending flag is copied onto every trip item.
        return TripPaymentItem(
            dateRange = timeRange,
            earnings = CurrencyFormat.format(trip.earnings.totalEarningsCents),
            rideInfo = tripData,
            canceled = isTripCanceled,
            tripUuid = trip.uuid,
            invoicePending = invoicePending,
            tags = buildTagItems(trip.tags)
        )
    }

    /**
     * Unlike the extra payments, a null trip list becomes an empty list, so the summary always
     * receives a non-null list.
     */
    private fun buildTripPayments(trips: List<TripSectionResponse>?, invoicePending: Boolean): List<TripPaymentItem> {
        return trips?.map { buildTripItem(it, invoicePending) } ?: emptyList()
    }

    fun toInvoice(dataModel: WeeklyInvoiceResponse): EarningsSummary {
        val beginsAtFormatted = DateTimeUtils.monthDay(dataModel.beginsAt, dataModel.timeZoneName)
        val endsAtFormatted = DateTimeUtils.monthDay(dataModel.endsAt, dataModel.timeZoneName)

        // The invoice drive time uses the same empty-string fallback as a single trip. A null
        // pending value counts as false.
        return EarningsSummary(
            dateHeader = "$beginsAtFormatted - $endsAtFormatted",
            driveTime = DateTimeUtils.formatDurationUnits(
                dataModel.driveTimeMinutes * 60 * 1000L,
                res.getString(R.string.h),
                res.getString(R.string.m),
                false
            ).emptyToNull() ?: "0${res.getString(R.string.m)}",
            milesDriven = amountFormat.format(dataModel.totalDistanceMiles),
            earningsPerMinute = res.getString(
                R.string.amount_per_min_lc,
                CurrencyFormat.format(dataModel.tripEarnings.earningsCentsPerMinute)
            ),
            earningsPerMile = res.getString(
                R.string.amount_per_mile_lc,
                CurrencyFormat.format(dataModel.tripEarnings.earningsCentsPerMile)
            ),
            grossPay = CurrencyFormat.format(dataModel.tripEarnings.grossEarningsCents),
            otherPayments = buildAdditionalPayments(dataModel.otherEarnings, dataModel.timeZoneName),
            trips = buildTripPayments(dataModel.trips, dataModel.pending == true)
        )
    }
}
