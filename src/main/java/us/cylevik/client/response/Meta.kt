/*
 * Holds paging totals, counts filtered by time and distance, inactive and canceled trip id lists,
 * a phase with its percentage, and a staleAt time, every field nullable, as a ClientResource that
 * @Keep protects from shrinking.
 */
package us.cylevik.client.response

import androidx.annotation.Keep

import org.joda.time.DateTime

import us.cylevik.client.data.ClientResource

@Keep
class Meta(
    val total: Int?,

    val overallTotal: Int?,

    val pageSize: Int?,

    val pageNumber: Int?,

    val unclaimed: Int?,
    val unfiltered: Int?,

    val filteredByTime: Int?,

    val filteredByDistance: Int?,

    val inactiveTripIds: List<Int>?,

    val canceledTripIds: List<Int>?,

    val phase: Int?,

    val phasePercentage: Int?,

    val staleAt: DateTime?
) : ClientResource()
