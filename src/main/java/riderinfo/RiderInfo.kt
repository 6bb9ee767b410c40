/*
 * Holds rider details; riderId is private and the rest are readable.
 */
package riderinfo

class RiderInfo(
    val userDescription: String,
    val name: String,
    private val riderId: Int,
    val riderUuid: String,
    val phoneNumber: String
)
