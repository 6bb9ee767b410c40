/*
 * Builds the home screen's earnings card from a HomeResponse. buildEarningsCard hands trip stats
 * and financial data to buildPeriods, which pairs them for today, week and month in that fixed
 * order, and buildPeriodEarnings flattens each pair into an EarningsStat with a localized title.
 */
package app.home.cards

import com.teltanix.driver.R
import app.driver.profile2.ResourceFormatter
import app.extensions.intOrZero
import app.home.HomeListItem
import app.home.HomeListItem.ViewType
import app.resources.CurrencyFormat
import earnings.EarningsStat
import app.stats.StatsHolder
import us.cylevik.client.response.FinancialResponse
import us.cylevik.client.response.FinancialResponseItem
import us.cylevik.client.response.TripStat
import us.cylevik.client.response.TripStats
import us.cylevik.client.response.home.HomeResponse

class EarningsCardBuilder(private val res: ResourceFormatter) {

    /**
     * Either input may be null; each missing count becomes 0 and missing earnings are formatted
     * from 0, so an absent period still yields a full row.
     */
    private fun buildPeriodEarnings(
        stat: TripStat?,
        financial: FinancialResponseItem?,
        title: String
    ) = EarningsStat(
        title = title,
        totalEarnings = CurrencyFormat.format(financial?.earningsCents.intOrZero()),
        ridesCompleted = stat?.ridesCompleted.intOrZero(),
        onTimePickUp = stat?.arrivedToPickUpOnTime.intOrZero(),
        ridersHelped = stat?.numRidersHelped.intOrZero(),
        cancellations = stat?.totalDriverCancellations.intOrZero()
    )

    /**
     * Always returns exactly three stats, even when both stats and financial are null.
     */
    private fun buildPeriods(stats: TripStats?, financial: FinancialResponse?): List<EarningsStat> {
        return listOf(
            buildPeriodEarnings(
                stats?.today,
                financial?.today,
                res.getString(R.string.today)
            ),
            buildPeriodEarnings(
                stats?.week,
                financial?.week,
                res.getString(R.string.week)
            ),
            buildPeriodEarnings(
                stats?.month,
                financial?.month,
                res.getString(R.string.month)
            )
        )
    }

    /**
     * Only tripStats and financial are read from the response.
     */
    fun buildEarningsCard(dataModel: HomeResponse): HomeListItem {
        return HomeListItem(
            viewType = ViewType.EARNINGS,
            earnings = StatsHolder(stats = buildPeriods(dataModel.tripStats, dataModel.financial))
        )
    }
}
