/*
 * Pairs a key with a description; both may be null.
 */
package us.cylevik.client.response

class FeedbackItem(
    val key: String?,
    val description: String?
)
