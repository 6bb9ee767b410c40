/*
 * Models earnings screens as a closed set of four variants, so a when over EarningsState can cover
 * every case without an else branch; optional parts are nullable strings.
 */
package app.earnings2

import app.payout.EarningsItem

sealed interface EarningsState {
    class Basic(
        val totalEarnings: String,
        val faqUrl: String? = null,
        val disclaimer: String? = null,
    ) : EarningsState
    
    class WithOriginal(
        val totalEarnings: String,
        val originalEarnings: String?,
        val faqUrl: String? = null,
        val disclaimer: String? = null,
    ) : EarningsState
    
    /**
     * Breakdown alone carries line items and gives no parameter a default, so callers must pass
     * every field, null included.
     */
    class Breakdown(
        val miles: String?,
        val minutes: String?,
        val platformMiles: String?,
        val platformMinutes: String?,
        val disclaimer: String?,
        val lineItems: List<EarningsItem>,
    ) : EarningsState
    
    class Full(
        val miles: String? = null,
        val minutes: String? = null,
        val platformMiles: String? = null,
        val platformMinutes: String? = null,
        val totalEarnings: String,
        val faqUrl: String? = null,
        val disclaimer: String? = null,
    ) : EarningsState
}
