/*
 * Closed set of marketplace ride-list load states: empty, loading, loaded entries, or an error
 * message.
 */
package marketplace

import ridelist.model.RideListEntry

sealed class MarketplaceLoadState {
    object Empty : MarketplaceLoadState()
    object Loading : MarketplaceLoadState()
    class Success(val items: List<RideListEntry>) : MarketplaceLoadState()
    class Error(val errorMessage: String) : MarketplaceLoadState()
}
