package app.extensions2

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import us.cylevik.client.gson.GsonHelper
import java.io.Serializable

fun Intent?.getBooleanExtraOrDefault(key: String, default: Boolean = false): Boolean {
    // A null intent gives false, not the default value.
    return this != null && getBooleanExtra(key, default)
}

/**
 * Get the value of [name] if it exists, otherwise return null
 */
fun Intent.getIntExtraOrNull(name: String): Int? {
    return if (hasExtra(name)) {
        // The -1 fallback only appears when the extra exists but holds another type.
        getIntExtra(name, -1)
    } else {
        null
    }
}

/**
 * Whether this was started and launched as the main activity.
 */
fun Intent.isLauncherIntent(): Boolean {
    // Both the launcher category and the MAIN action are required.
    return hasCategory("android.intent.category.LAUNCHER") && Intent.ACTION_MAIN == action
}

/**
 * Put the all of the entries of the [items] map into this [Intent] as extras. Objects will be
 * represented as JSON string extras.
 */
fun Intent.putAllExtras(items: Map<String, Any>) {
    // Each entry overwrites any extra already stored under the same key.
    items.forEach { (key, value) ->
        putExtraValue(key, value)
    }
}

/**
 * Put any type of [value] to this [Intent] as an extra under the specified [key] string. This
 * supports primitive data types (String, Int, etc.) and will default to the JSON representation of
 * the object otherwise.
 */
fun Intent.putExtraValue(key: String, value: Any) = apply {
    // Order matters. String, the arrays and Bundle are also CharSequence, Serializable or
    // Parcelable, so they must be matched before those branches. Any other object becomes a JSON
    // string, and the reader must parse it back.
    when (value) {
        is String -> putExtra(key, value)
        is Byte -> putExtra(key, value)
        is ByteArray -> putExtra(key, value)
        is Char -> putExtra(key, value)
        is CharArray -> putExtra(key, value)
        is CharSequence -> putExtra(key, value)
        is Float -> putExtra(key, value)
        is FloatArray -> putExtra(key, value)
        is Int -> putExtra(key, value)
        is IntArray -> putExtra(key, value)
        is Double -> putExtra(key, value)
        is DoubleArray -> putExtra(key, value)
        is Long -> putExtra(key, value)
        is LongArray -> putExtra(key, value)
        is Short -> putExtra(key, value)
        is ShortArray -> putExtra(key, value)
        is Boolean -> putExtra(key, value)
        is BooleanArray -> putExtra(key, value)
        is Bundle -> putExtra(key, value)
        is Parcelable -> putExtra(key, value)
        is Serializable -> putExtra(key, value)
        else -> putExtra(key, GsonHelper.gson.toJson(value))
    }
}
