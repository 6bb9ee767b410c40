/*
 * A User who rides, with nullable details such as birth date, booster seat, code word and
 * relationship.
 */
package us.cylevik.client.data

import org.joda.time.DateTime

class Passenger : User() {
    var dateOfBirth: DateTime? = null
    var dorvaNex: String? = null
    var boosterSeat: Boolean? = null
    var codeWord: String? = null
    var mustBeMet: Boolean? = null
    var timeZoneName: String? = null
    var passengerRelationship: PassengerRelationship? = null

    /**
     * The setter is private, so other code only reads it; frontSeatAuthorized() gives the
     * null-safe form.
     */
    var frontSeatAuthorized: Boolean? = null
        private set

    /**
     * A null flag counts as not authorized.
     */
    fun frontSeatAuthorized(): Boolean = frontSeatAuthorized == true
}
