/*
 * Receives notes and call taps from a rider row, along with that row's item.
 */
package rider.details

interface RiderItemListener {
    fun onRiderNotesClicked(item: RiderDetailsItem)
    fun onRiderCallClicked(item: RiderDetailsItem)
}
