/*
 * Holds a current boost amount in cents and a boost tier.
 */
package us.cylevik.client.response.pcdPlus

class PcdPlusEarnings(
    val currentBoostAmountCents: Int?,
    val boostTier: Int?
)
