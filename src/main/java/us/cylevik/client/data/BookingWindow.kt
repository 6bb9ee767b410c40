package us.cylevik.client.data

import org.joda.time.b_2

class BookingWindow {

    var startTime: b_2? = null
        private set

    var endTime: b_2? = null
        private set

    private var invitationResponseDeadlineOffset: Int? = null

    private var invitationResponseDeadline: b_2? = null

    var tripDeadlineOffset: Int? = null
        private set

    var tripDeadline: b_2? = null
        private set

    var message: String? = null
        private set

    /**
     * Returns false when startTime, endTime or dateTime is null. Otherwise it is true only if
     * dateTime.U(startTime) is false and dateTime.U(endTime) is true.
     */
    fun isWithinTimeInterval(dateTime: b_2?): Boolean {

        return when {
            startTime == null -> false
            endTime == null -> false
            dateTime == null -> false
            dateTime.U(startTime) -> false
            !dateTime.U(endTime) -> false
            else -> true
        }
    }

}
