/*
 * Wraps a reason key in a one-entry trip map under driver_cancellation_reason.
 */
package us.cylevik.client.data

import androidx.collection.ArrayMap

class CancellationReasonRequest(reasonKey: String) {

    var trip: ArrayMap<String, String>? = ArrayMap(1)

    init {
        trip!!.put("driver_cancellation_reason", reasonKey)
    }
}
