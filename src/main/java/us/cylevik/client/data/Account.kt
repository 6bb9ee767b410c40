/*
 * Holds account counters and a feature-flag map, all settable only internally.
 */
package us.cylevik.client.data

import app.trip3.RideFeature

class Account : ClientResource() {
    var cashCredits: Int = 0
        private set

    var creatorId: Int = 0
        private set

    var freeRideCount: Int = 0
        private set

    var features: HashMap<String, Boolean>? = null
        private set

    /**
     * Returns true only for an entry under the feature's toString() that is true; a missing map or
     * key gives false.
     */
    fun hasFeature(featureFlag : RideFeature): Boolean {
        return features?.get(featureFlag.toString()) == true
    }
}
