/*
 * Defines the closed set of queued trip actions that PendingWork can hold, each with its own
 * nullable payload.
 */
package com.teltanix.driver.offline.model

import androidx.annotation.Keep
import app.trip3.TripStage
import us.cylevik.client.request.DriverTripFeedback

@Keep
sealed class PendingOperation private constructor() {
    class UpdateState : PendingOperation() {
        /**
         * The setter is private and no constructor takes a value, so code outside UpdateState
         * cannot assign it.
         */
        var state: TripStage? = null
            private set
    }

    /**
     * A single shared instance, so PendingWork matches it by identity and stores that same object.
     */
    object UpdateSanitation : PendingOperation()

    class RemoveAndDepart : PendingOperation() {
        var tripIds: List<Int>? = null
            private set
    }

    class UpdateRating : PendingOperation() {
        var feedback: List<DriverTripFeedback>? = null
            private set
    }
}
