package us.cylevik.client.request

import org.joda.time.b_2

/**
 * Goes out as date_of_birth under the snake_case naming policy.
 */
class CareGiverConfirmRequest(val dateOfBirth: String?) {

    constructor(birthday: b_2) : this(birthday.K("MM-dd"))

}
