package app.extensions2

import us.cylevik.client.data.Region

/** get max checkin minutes */
internal fun Region?.maxCheckinMinutes(): Int {
    // default checkin window is 90 minutes
    return this?.run {
        // store window
        val window = checkinWindow
        // window defined
        val maxMinutes = window?.maximumMinutes
        // A null region, null window, or zero maximum all fall back to 90.
        return when {
            // check for max value
            maxMinutes != null && maxMinutes != 0 -> maxMinutes
            // default
            else -> 90
        }
    } ?: 90
}

/** get min checkin minutes */
internal fun Region?.minCheckinMinutes(): Int {
    // default checkin window is 60 minutes
    return this?.run {
        // store window
        val window = checkinWindow
        // window defined
        val minMinutes = window?.minimumMinutes
        // A null region, null window, or zero minimum all fall back to 60.
        return when {
            // check for min value
            minMinutes != null && minMinutes != 0 -> minMinutes
            // default
            else -> 60
        }
    } ?: 60
}
