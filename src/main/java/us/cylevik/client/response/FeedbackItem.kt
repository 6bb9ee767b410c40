package us.cylevik.client.response

class FeedbackItem(
    val key: String?,
    val text: String?
)
