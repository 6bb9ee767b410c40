/*
 * Turns one weekly invoice response into a history list item: a month-day range in the invoice's
 * time zone, formatted gross trip earnings and a pending flag.
 */
package app.history.weekly2

import app.assets.DateTimeUtils
import app.resources.CurrencyFormat
import history.WeeklyHistoryItem
import us.cylevik.client.response.history.WeeklyInvoiceResponse

class WeeklyInvoiceMapper {

    fun map(dataModel: WeeklyInvoiceResponse): WeeklyHistoryItem {
        val start = DateTimeUtils.monthDay(dataModel.beginsAt, dataModel.timeZoneName)
        val end = DateTimeUtils.monthDay(dataModel.endsAt, dataModel.timeZoneName)
        // A null pending value counts as not pending; the raw response is kept as apiSection.
        return WeeklyHistoryItem(
            itemId = dataModel.id,
            payPeriodDescription = "$start - $end",
            earnings = CurrencyFormat.format(dataModel.tripEarnings.grossEarningsCents),
            header = dataModel.header,
            apiSection = dataModel,
            invoicePending = dataModel.pending == true
        )
    }
}
