/*
 * Pairs a nullable list of weekly invoices with Meta in one ClientObject.
 */
package us.cylevik.client.response.history

import us.cylevik.client.data.ClientObject
import us.cylevik.client.response.Meta

class WeeklyInvoicesResponse(
    val invoices: List<WeeklyInvoiceResponse>?,
    val meta: Meta?
) : ClientObject()
