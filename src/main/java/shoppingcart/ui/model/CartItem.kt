package shoppingcart.ui.model

/**
 * Two items count as equal on a matching trip id or uuid, or else on viewType plus header text;
 * rideModel is never compared.
 */
class CartItem(
    val headerModel: HeaderModel? = null,
    val rideModel: RideDetails? = null,
    val tripId: Int? = null,
    private val tripUuid: String? = null,
    val viewType: Int = 1,
) {
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartItem) {
            return false
        }
        (tripId)?.let {
            if (it == other.tripId) {
                return true
            }
        }
        (tripUuid)?.let {
            if (it == other.tripUuid) {
                return true
            }
        }

        // This is reached only when neither id matched.
        if (viewType != other.viewType) return false
        headerModel?.let {
            // toString() drops any spans, so headers that differ only in styling still match.
            if (it.leftHeader == other.headerModel?.leftHeader && it.rightHeader.toString() == other.headerModel?.rightHeader.toString()) {
                return true
            }
        }

        return false
    }

    /**
     * Equality can rest on the trip id, the uuid or the header alone, so the hash is a constant
     * that stays consistent with equals().
     */
    override fun hashCode(): Int {
        return 1
    }
}
