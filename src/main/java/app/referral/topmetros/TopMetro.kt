/*
 * Pairs a location with its maximum earnings, both kept as strings.
 */
package app.referral.topmetros

class TopMetro(
    val maxEarnings: String,
    val location: String
)
