/*
 * Turns JSON object text into plain maps and lists, recursing through nested objects and arrays.
 * Text that org.json cannot parse as an object gives an empty map.
 */
package json

import org.json.JSONArray
import org.json.JSONObject

/**
 * Parses only as a test, so jsonToMap parses valid text a second time.
 */
private fun isValidJson(json: String) = runCatching { JSONObject(json) }.isSuccess

private fun toList(array: JSONArray): List<Any?> {
    return mutableListOf<Any?>().apply {
        for (i in 0 until array.length()) {
            // Elements keep their array order, and nested values become lists or maps.
            when (val value = array[i]) {
                is JSONArray -> add(toList(value))
                is JSONObject -> add(toMap(value))
                else -> add(value)
            }
        }
    }
}

private fun toMap(jsonObject: JSONObject): Map<String, Any> {
    return HashMap<String, Any>().apply {
        with(jsonObject) {
            keys().forEach { key ->
                when (val value = get(key)) {
                    is JSONArray -> put(key, toList(value))
                    is JSONObject -> put(key, toMap(value))
                    else -> put(key, value)
                }
            }
        }
    }
}

fun String.jsonToMap(): Map<String, Any> = when (isValidJson(this)) {
    true -> toMap(JSONObject(this))
    false -> HashMap<String, Any>()
}
