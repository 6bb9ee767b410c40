/*
 * Callbacks reporting that a location settings item was selected or dismissed.
 */
package callbacks

import location.LocationSettingsItem

interface PromotionListener {

    fun onItemSelected(item: LocationSettingsItem)

    fun onItemDismissed(item: LocationSettingsItem)
}
