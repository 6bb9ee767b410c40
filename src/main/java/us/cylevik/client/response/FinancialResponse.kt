/*
 * Earnings in cents plus today, week and month items; the setup flag defaults to null.
 */
package us.cylevik.client.response

class FinancialResponse(
    val earningsCents: Int?,
    val today: FinancialResponseItem?,
    val week: FinancialResponseItem?,
    val month: FinancialResponseItem?,
    val stripeAccountSetup: Boolean? = null
)
