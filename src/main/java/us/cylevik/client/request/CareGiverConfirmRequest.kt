/*
 * Sends a date of birth as text. The DateTime constructor formats it as yyyy-MM-dd, for example
 * 2001-03-09, in the DateTime's own zone.
 */
package us.cylevik.client.request

import org.joda.time.DateTime

class CareGiverConfirmRequest(val dateOfBirth: String?) {

    constructor(birthday: DateTime) : this(birthday.toString("yyyy-MM-dd"))

}
