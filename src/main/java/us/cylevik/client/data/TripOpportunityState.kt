/*
 * Lists the states of a trip opportunity, each paired with its lowercase string. toString returns
 * that string, and fromString maps it back, giving null for unknown input.
 */
package us.cylevik.client.data

import kotlin.jvm.JvmStatic

enum class TripOpportunityState(private val state: String) {
  QUEUED("queued"),
  SENT("sent"),
  ACCEPTED("accepted"),
  DECLINED("declined"),
  ETA_CONFLICTED("eta_conflicted"),
  CANCELED("canceled");

  override fun toString(): String {
    return state
  }

  companion object {
    @JvmStatic
    fun fromString(string: String): TripOpportunityState? = when (string) {
        "queued" -> QUEUED
        "sent" -> SENT
        "accepted" -> ACCEPTED
        "declined" -> DECLINED
        "eta_conflicted" -> ETA_CONFLICTED
        "canceled" -> CANCELED
        else -> null
    }
  }
}
