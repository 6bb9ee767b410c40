package com.teltanix.driver.tripInProgress.nav

// Maps a navigation error code to its name, or an empty string for unknown codes.
internal fun Int.describeError() = when (this) {
    // Zero, negative codes and codes above 4 all yield the empty string.
    1 -> "NOT_AUTHORIZED"
    2 -> "TERMS_NOT_ACCEPTED"
    3 -> "NETWORK_ERROR"
    4 -> "LOCATION_PERMISSION_MISSING"
    else -> ""
}
