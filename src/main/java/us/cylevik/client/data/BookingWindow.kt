package us.cylevik.client.data

import org.joda.time.DateTime

class BookingWindow {

    var startTime: DateTime? = null
        private set

    var endTime: DateTime? = null
        private set

    private var invitationResponseDeadlineOffset: Int? = null

    private var invitationResponseDeadline: DateTime? = null

    var tripDeadlineOffset: Int? = null
        private set

    var tripDeadline: DateTime? = null
        private set

    var message: String? = null
        private set

    /**
     * Returns false when startTime, endTime or dateTime is null. Otherwise it is true only if
     * dateTime.isBefore(startTime) is false and dateTime.isBefore(endTime) is true.
     */
    fun isWithinTimeInterval(dateTime: DateTime?): Boolean {

        return when {
            startTime == null -> false
            endTime == null -> false
            dateTime == null -> false
            dateTime.isBefore(startTime) -> false
            !dateTime.isBefore(endTime) -> false
            else -> true
        }
    }

}
