/*
 * Callbacks that receive a RideListItem when it is shown, dismissed or changed.
 */
package app.callbacks

import marketplace.model.RideListItem

interface DriverEventListener {
    fun onShown(ride: RideListItem)

    fun onDismissed(ride: RideListItem)

    fun onChanged(ride: RideListItem)

}
