package us.cylevik.client.events.data

/**
 * One message from the events socket, carrying the events it reports.
 */
class ClientEvent(
    val data: List<ClientEventData>?
)
