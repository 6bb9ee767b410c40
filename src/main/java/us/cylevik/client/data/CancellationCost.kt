/*
 * Holds cancellation cost details together with the inherited error and message lists.
 */
package us.cylevik.client.data

import app.extensions.intOrZero

class CancellationCost(val cancellationCost: Int? = null) : ClientObject() {

    var cost: Int? = null
        private set

    var creditsUsed: Boolean? = null
        private set

    var message: String? = null

    var cancellationMessage: String? = null
        private set

    /**
     * Checks the constructor value rather than cost, so null or zero means no cost.
     */
    fun hasCancellationCost(): Boolean = cancellationCost.intOrZero() > 0
}
