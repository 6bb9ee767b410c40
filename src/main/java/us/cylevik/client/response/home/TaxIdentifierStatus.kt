/*
 * Says whether a tax identifier is needed, with a button text and a message that are never null.
 */
package us.cylevik.client.response.home

class TaxIdentifierStatus(
    val needed: Boolean,
    val ctaButtonText: String,
    val message: String
)
