/*
 * Groups feedback items with driver cancellation reasons, which reuse the FeedbackItem type.
 */
package us.cylevik.client.response

class TripSettings(
    val feedbackItems: FeedbackItems?,
    val driverCancellationReasons: List<FeedbackItem>?
)
