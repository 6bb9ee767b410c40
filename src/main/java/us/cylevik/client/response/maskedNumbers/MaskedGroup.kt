/*
 * Holds a riderUuid string with a nullable list of MaskedNumber values.
 */
package us.cylevik.client.response.maskedNumbers

import us.cylevik.client.data.MaskedNumber

class MaskedGroup(
        val riderUuid: String, 
        val maskedNumbers: List<MaskedNumber>?)
