/*
 * Picks one of four EarningsState shapes for a trip and fills it with formatted money, distance
 * and time values. Canceled trips get a Basic or a WithOriginal state, depending on postRide.
 * Other trips get either a Full state or a Breakdown with one line per earnings entry, depending
 * on how many earnings entries the trip has. When the waHb2076 compliance flag is set, drive miles
 * and minutes are left null and the platform totals are filled in instead; when it is not set, the
 * reverse holds.
 */
package trip.earnings

import app.earnings2.EarningsState
import app.extensions.doubleOrZero
import app.extensions.intOrZero
import app.extensions2.nullIfZero
import app.payout.EarningsItem
import app.resources.CurrencyFormat
import java.text.DecimalFormat
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.response.DriverEarningsInfo

/**
 * Builds earnings UI state from a [Trip].
 */
object TripEarningsMapper {

    /**
     * The "0.#" pattern keeps at most one decimal and drops a trailing zero: 12.0 formats as "12"
     * and 12.46 as "12.5".
     */
    private val decimalFormat = DecimalFormat("0.#")

    private fun canceledRiderEarnings(trip: Trip): EarningsState {
        // A zero actual amount is treated like a missing one, so the value falls back to
        // estimatedEarnings.
        val earningsValue = trip.actualEarnings.nullIfZero() ?: trip.estimatedEarnings
        val earnings = CurrencyFormat.format(intOrZero(earningsValue), true, true)

        return EarningsState.Basic(
            earnings!!,
            trip.earningsInfo?.firstOrNull()?.url
                ?: "https://help.carpool.example/en_us/why-did-i-earn-less-than-the-estimate-amount-for-a-ride-ry1JOD0_c"
        )
    }

    private fun canceledPostRideEarnings(trip: Trip): EarningsState {
        val earningsValue = trip.actualEarnings.nullIfZero() ?: trip.estimatedEarnings
        val earnings = CurrencyFormat.format(intOrZero(earningsValue), true, true)

        val originalEarnings = CurrencyFormat.format(trip.estimatedEarnings, true, true)
        // original is null when the estimate formats to the same string as the amount shown, so it
        // is only passed on when the two differ.
        val original = if (originalEarnings == earnings) null else originalEarnings

        return EarningsState.WithOriginal(
            earnings!!,
            original,
            trip.earningsInfo?.firstOrNull()?.url
                ?: "https://help.carpool.example/en_us/payment-for-riderorganizer-cancellations-HkZVU0B9Xm"
        )
    }

    private fun multiStopEarnings(trip: Trip): EarningsState {
        val isWAHB2076 = trip.regulatoryCompliance?.waHb2076 == true
        // With the waHb2076 flag set, the per-trip drive figures become null and the platform
        // totals fill platformMiles and platformMinutes instead. platformMiles stays null if
        // totalPlatformMiles is missing.
        val driveMiles = if (isWAHB2076) null else decimalFormat.format(doubleOrZero(trip.driveMiles))
        val driveMinutes = if (isWAHB2076) null else intOrZero(trip.driveMinutes)
        val driveMiles2 =
            if (isWAHB2076 && trip.totalPlatformMiles != null) decimalFormat.format(trip.totalPlatformMiles) else null
        val driveMinutes2 = if (isWAHB2076) trip.totalPlatformMinutes else null
        // lastIndex lets toEarningsLine flag the final two entries. With a null earningsInfo the
        // mapping is skipped and items is empty.
        val lastIndex = trip.earningsInfo?.lastIndex

        val items = trip.earningsInfo?.mapIndexed { index, earningsItem ->
            toEarningsLine(earningsItem, index, intOrZero(lastIndex))
        } ?: emptyList()

        return EarningsState.Breakdown(
            miles = driveMiles,
            minutes = driveMinutes?.toString(),
            platformMiles = driveMiles2,
            platformMinutes = driveMinutes2?.toString(),
            disclaimer = trip.earningsDisclaimer,
            lineItems = items
        )
    }

    /**
     * Uses the same miles and minutes rules as multiStopEarnings, plus a single total taken from
     * the actual earnings or, failing that, the estimated earnings.
     */
    private fun singleStopEarnings(trip: Trip): EarningsState {
        val isWAHB2076 = trip.regulatoryCompliance?.waHb2076 == true

        val earningsValue = trip.actualEarnings.nullIfZero() ?: trip.estimatedEarnings
        val earnings = CurrencyFormat.format(intOrZero(earningsValue), true, true)

        val driveMiles = if (isWAHB2076) null else decimalFormat.format(doubleOrZero(trip.driveMiles))
        val driveMinutes = if (isWAHB2076) null else intOrZero(trip.driveMinutes)
        val driveMiles2 = if (isWAHB2076 && trip.totalPlatformMiles != null) decimalFormat.format(trip.totalPlatformMiles) else null
        val driveMinutes2 = if (isWAHB2076) trip.totalPlatformMinutes else null

        return EarningsState.Full(
            miles = driveMiles,
            minutes = driveMinutes?.toString(),
            platformMiles = driveMiles2,
            platformMinutes = driveMinutes2?.toString(),
            totalEarnings = earnings!!,
            faqUrl = trip.earningsInfo?.firstOrNull()?.url
                ?: "https://help.carpool.example/en_us/why-did-i-earn-less-than-the-estimate-amount-for-a-ride-ry1JOD0_c"
        )
    }

    /**
     * Flags the last two lines. With three items (lastIndex 2), index 1 (the dependent trip) shows
     * the plus symbol and index 2 (the independent one) the sum line. A single item only gets the
     * sum line.
     */
    private fun toEarningsLine(info: DriverEarningsInfo, index: Int, lastIndex: Int): EarningsItem {
        return EarningsItem(
            earnings = info.display ?: "",
            description = info.label ?: "",
            showPlusSymbol = (index == lastIndex - 1),
            showSumLine = (index == lastIndex),
            faqUrl = info.url
        )
    }

    /**
     * postRide only matters for canceled trips. Cancellation is checked before the entry count, so
     * a canceled trip never gets a Full or a Breakdown state.
     */
    fun buildEarningsSummary(trip: Trip, postRide: Boolean = false): EarningsState {
        return when {
            trip.state == TripState.CANCELED -> {
                if (postRide) canceledPostRideEarnings(trip) else canceledRiderEarnings(trip)
            }
            trip.earningsInfo?.size ?: 0 <= 1 -> singleStopEarnings(trip)
            else -> multiStopEarnings(trip)
        }
    }
}
