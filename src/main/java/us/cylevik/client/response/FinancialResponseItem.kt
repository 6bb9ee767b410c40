/*
 * Holds earned and estimated earnings for one period, both in cents.
 */
package us.cylevik.client.response

class FinancialResponseItem(
    val earningsCents: Int?,
    val estimatedEarningsCents: Int?
)
