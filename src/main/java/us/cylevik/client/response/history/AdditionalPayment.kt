/*
 * Fixed record of a payment outside trips, with an optional memo.
 */
package us.cylevik.client.response.history

import org.joda.time.DateTime

class AdditionalPayment(
    val uuid: String,
    val description: String,
    val issuedAt: DateTime,
    val earningsCents: Int,
    val memo: String?
)
