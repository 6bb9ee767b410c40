/*
 * Names the four marketplace variants: plain or series, each optionally filtered.
 */
package app.marketplace

enum class MarketplaceType {
    MARKETPLACE,
    SERIES_MARKETPLACE,
    FILTERED_MARKETPLACE,
    FILTERED_SERIES_MARKETPLACE
}
