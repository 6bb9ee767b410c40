/*
 * Fixed summary of one invoice week: its status, time span and totals. It also holds the trips in
 * it and any AdditionalPayment entries, and either list may be null.
 */
package us.cylevik.client.response.history

import org.joda.time.DateTime

class WeeklyInvoiceResponse(
    val id: Int,
    val uuid: String,
    val status: InvoiceState?,
    val pending: Boolean?,
    val header: String?,
    val timeZoneName: String?,
    val beginsAt: DateTime,
    val endsAt: DateTime,
    val tripEarnings: WeeklySectionEarningsResponse,
    val driveTimeMinutes: Int,
    val totalDistanceMiles: Double,
    val trips: List<TripSectionResponse>?,
    val otherEarnings: List<AdditionalPayment>?
)
