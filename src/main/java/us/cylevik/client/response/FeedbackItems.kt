/*
 * Splits feedback items into positive and negative lists, either possibly null.
 */
package us.cylevik.client.response

class FeedbackItems(
    val positive: List<FeedbackItem>?,
    val negative: List<FeedbackItem>?
)
