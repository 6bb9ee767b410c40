package us.cylevik.common.map

import android.content.Context
import android.net.Uri

object MapNavigation {

    /**
     * A geo URI that a maps app opens at the address, with the label shown beside it. Null
     * without an address.
     */
    fun mapsAppNavigationUri(address: String?, label: String?, context: Context?): Uri? {
        if (address.isNullOrBlank()) return null
        val query = if (label.isNullOrBlank()) address else "$address($label)"
        return Uri.parse("geo:0,0?q=" + Uri.encode(query))
    }
}
