package app.extensions2

import us.cylevik.client.gson.DefaultGsonHolder
import us.cylevik.client.gson.GsonHelper

// Copies the object through a JSON round trip, using its runtime class.
fun <T : Any> T.deepCopy(): T {
    val gson = GsonHelper.gson
    // Gson sees only the erased runtime class, so element types of a generic object are not kept.
    return gson.fromJson(gson.toJson(this), this.javaClass)
}

val Any.simpleClassName
    get() = this::class.java.simpleName

fun <T : Any> T.toJsonString(): String = DefaultGsonHolder.gson.toJson(this)
