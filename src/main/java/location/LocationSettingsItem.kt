/*
 * A selectable location entry with a header and a type, plus an optional sub-header, place ID and
 * full address.
 */
package location

class LocationSettingsItem(
    val header: String,
    val type: LocationType,
    var selected: Boolean = false,
    val subHeader: String? = null,
    val placeId: String? = null,
    val fullAddress: String? = null,
) {
    /**
     * Compares only header, type, subHeader and fullAddress. Items that differ only in selected or
     * placeId are therefore equal, for example the same address once with a place ID and once
     * without.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LocationSettingsItem

        if (header != other.header) return false
        if (type != other.type) return false
        if (subHeader != other.subHeader) return false
        if (fullAddress != other.fullAddress) return false

        return true
    }

    /**
     * Hashes the same four fields as equals, so equal items share a hash code. Null fields add 0
     * before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = header.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (subHeader?.hashCode() ?: 0)
        result = 31 * result + (fullAddress?.hashCode() ?: 0)
        return result
    }
}
