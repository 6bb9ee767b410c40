package postride

import app.earnings2.EarningsState

/**
 * What the post-ride screen shows: its header, an optional line under it, whether the ride was
 * canceled, and the ride's earnings.
 */
class PostRideContent(
    val headerText: CharSequence,
    val infoText: String?,
    val canceled: Boolean,
    val earnings: EarningsState
)
