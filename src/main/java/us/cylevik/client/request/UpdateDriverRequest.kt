/*
 * Wraps a map of driver fields, keyed by name, as driver.
 */
package us.cylevik.client.request

class UpdateDriverRequest(
    val driver: Map<String, Any>
)
