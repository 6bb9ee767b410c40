package us.cylevik.client.response

import org.joda.time.DateTime

import us.cylevik.client.data.ClientObject

/**
 * Webservice response element for driver earnings
 */
class EarningResponseElement(
    val weekEndsAt: DateTime?,

    val earningsCents: Int?
) : ClientObject()
