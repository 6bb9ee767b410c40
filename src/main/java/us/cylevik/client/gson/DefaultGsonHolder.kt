/*
 * Concrete holder whose configure adds nothing, so its gson uses only the base settings.
 */
package us.cylevik.client.gson

import com.google.gson.GsonBuilder

object DefaultGsonHolder : AbstractGsonHolder() {
    override fun configure(builder: GsonBuilder) = Unit
}
