package us.cylevik.client.response

class TripSettings(
    val cancellationReasons: List<String>?
)
