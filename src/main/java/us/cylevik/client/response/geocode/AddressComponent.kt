/*
 * An address part's long and short names and its type strings.
 */
package us.cylevik.client.response.geocode

import androidx.annotation.Keep

@Keep
class AddressComponent(
    val longName: String?,
    val shortName: String?,
    val types: Array<String>?
)
