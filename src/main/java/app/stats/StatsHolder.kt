package app.stats

import earnings.EarningsStat

/**
 * Holds a list of [EarningsStat] entries.
 */
class StatsHolder(val stats: List<EarningsStat>)
