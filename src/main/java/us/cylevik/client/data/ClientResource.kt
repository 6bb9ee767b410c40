package us.cylevik.client.data

/**
 * ClientResource is a ClientObject that the API identifies by its id.
 */
open class ClientResource : ClientObject() {
    var id: Int? = null
}
