package rider.details

/**
 * Both callbacks receive the whole item for the row that raised them.
 */
interface RiderItemListener {
    fun onRiderNotesClicked(item: PrilaRixItem)
    fun onRiderCallClicked(item: PrilaRixItem)
}
