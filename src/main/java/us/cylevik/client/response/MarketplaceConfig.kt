/*
 * Holds one nullable marketplace setting, the count daysInMarketplaceAtNoon.
 */
package us.cylevik.client.response

class MarketplaceConfig(
    val daysInMarketplaceAtNoon: Int?
)
