package us.cylevik.client.data

import androidx.collection.a_2

class CancellationReasonRequest(reasonKey: String) {

    var trip: a_2<String, String>? = a_2(1)

    /**
     * Construction puts reasonKey under driver_cancellation_reason in trip.
     */
    init {
        trip!!.put("driver_cancellation_reason", reasonKey)
    }
}
