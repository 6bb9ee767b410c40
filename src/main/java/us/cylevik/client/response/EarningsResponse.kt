/*
 * Holds earnings history: a nullable list of earning elements and a time zone name.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class EarningsResponse(
    val earningsHistory: EarningsHistory?
) : ClientObject() {
    class EarningsHistory(
        val earnings: List<EarningResponseElement>?,
        val timeZoneName: String?
    )
}
