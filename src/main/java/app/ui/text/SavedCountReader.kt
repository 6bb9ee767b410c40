/*
 * Returns the stored days-in-marketplace-at-noon setting, or the caller's fallback when it is
 * null.
 */
package app.ui.text

import app.resources.SettingsManager

class SavedCountReader {
    fun savedCountOr(fallbackCount: Int): Int {
        return SettingsManager.getInstance().getDaysInMarketplaceAtNoon() ?: fallbackCount
    }
}
