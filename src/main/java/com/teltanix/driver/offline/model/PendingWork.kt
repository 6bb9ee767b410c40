/*
 * Wraps one queued action for a trip with its unique identifier and an optional timestamp. The
 * four private nullable fields act as a one-of slot. setOperation fills the field that matches the
 * given operation and clears the other three, and getOperation returns whichever field is set.
 */
package com.teltanix.driver.offline.model

import androidx.annotation.Keep
import models.UniqueObject
import org.joda.time.DateTime

@Keep
class PendingWork(override val uniqueIdentifier: String, val tripId: Int, var dateMillis: Long? = null) : UniqueObject() {
    private var updateState: PendingOperation.UpdateState? = null
    private var updateSanitation: PendingOperation.UpdateSanitation? = null
    private var updateRating: PendingOperation.UpdateRating? = null
    private var removeAndDepart: PendingOperation.RemoveAndDepart? = null

    fun date(): DateTime? {
        // Turns the epoch milliseconds into a Joda DateTime. A null dateMillis gives null rather
        // than a default time.
        return if (dateMillis != null) DateTime(dateMillis!!) else null
    }

    fun getOperation(): PendingOperation? {
        // setOperation leaves at most one field non-null, so this returns that operation, or null
        // when none has been set.
        return updateState ?: updateSanitation ?: updateRating ?: removeAndDepart
    }

    fun setOperation(op: PendingOperation): PendingWork {
        when (op) {
            is PendingOperation.UpdateState -> {
                updateState = op
                updateSanitation = null
                updateRating = null
                removeAndDepart = null
            }
            PendingOperation.UpdateSanitation -> {
                updateState = null
                updateSanitation = PendingOperation.UpdateSanitation
                updateRating = null
                removeAndDepart = null
            }
            is PendingOperation.UpdateRating -> {
                updateState = null
                updateSanitation = null
                updateRating = op
                removeAndDepart = null
            }
            is PendingOperation.RemoveAndDepart -> {
                updateState = null
                updateSanitation = null
                updateRating = null
                removeAndDepart = op
            }
        }

        // Returns the same instance so calls can be chained, e.g. PendingWork(id,
        // 5).setOperation(op).
        return this
    }
}
