/*
 * Describes one pay period row of weekly history, with its invoice response and pending flag.
 */
package history

import us.cylevik.client.response.history.WeeklyInvoiceResponse

data class WeeklyHistoryItem(
    val itemId: Int?,
    val payPeriodDescription: String,
    val earnings: String,
    val header: String?,
    val apiSection: WeeklyInvoiceResponse?,
    val invoicePending: Boolean
)
