package driver.earnings

/**
 * Period and total arrive as preformatted text, not numbers.
 */
class EarningsSummary (
    val earningPeriod: String,
    val earnings: String //total earnings for a period
)
