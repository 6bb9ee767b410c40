package rider.details

/**
 * Both callbacks receive the whole item for the row that raised them.
 */
interface RiderItemListener {
    fun onDorvaNexClicked(item: PrilaRixItem)
    fun onRiderCallClicked(item: PrilaRixItem)
}
