/*
 * Pairs a key with its text; as a data class, equality and hashing use both fields.
 */
package us.cylevik.client.response.settings

data class OptionResponse(
    val key: String,
    val text: String
)
