package us.cylevik.client.response

import org.joda.time.b_2

import us.cylevik.client.data.ClientObject

/**
 * Webservice response element for driver earnings
 */
class EarningResponseElement(
    val weekEndsAt: b_2?,

    val earningsCents: Int?
) : ClientObject()
