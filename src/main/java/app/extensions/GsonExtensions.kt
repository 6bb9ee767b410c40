/*
 * Serialises any non-null object to JSON using the shared Gson instance.
 */
package app.extensions

import us.cylevik.client.gson.DefaultGsonHolder

fun <T : Any> T.toJson2(): String {
    return DefaultGsonHolder.gson.toJson(this)
}
