/*
 * Moves values between Bundles and plain Kotlin values. putAnyValue stores any value through the
 * matching typed putter and falls back to a Gson JSON string. The map converters read every key
 * back out. getIntOrNull uses a sentinel default to report a missing key. No state is shared, and
 * each function works only on the receiver Bundle.
 */
package app.extensions2

import android.os.Bundle
import android.os.Parcelable
import us.cylevik.client.gson.DefaultGsonHolder

fun Bundle.putAnyValue(key: String, value: Any): Bundle {
    // Branches are tested top to bottom, so a String is caught before the broader CharSequence
    // branch. A value of any unlisted type, such as a List or a data class, is stored as JSON text
    // and must be decoded with Gson when read back.
    when (value) {
        is String -> putString(key, value)
        is Byte -> putByte(key, value)
        is ByteArray -> putByteArray(key, value)
        is Char -> putChar(key, value)
        is CharArray -> putCharArray(key, value)
        is CharSequence -> putCharSequence(key, value)
        is Float -> putFloat(key, value)
        is FloatArray -> putFloatArray(key, value)
        is Int -> putInt(key, value)
        is IntArray -> putIntArray(key, value)
        is Double -> putDouble(key, value)
        is DoubleArray -> putDoubleArray(key, value)
        is Long -> putLong(key, value)
        is LongArray -> putLongArray(key, value)
        is Short -> putShort(key, value)
        is ShortArray -> putShortArray(key, value)
        is Boolean -> putBoolean(key, value)
        is BooleanArray -> putBooleanArray(key, value)
        is Parcelable -> putParcelable(key, value)
        else -> putString(key, DefaultGsonHolder.gson.toJson(value))
    }
    // Returns the receiver so several puts can be chained.
    return this
}

fun Bundle.toMapSkippingNulls(): Map<String, Any>? = buildMap {
    this@toMapSkippingNulls.keySet().forEach { key ->
        val value = this@toMapSkippingNulls.get(key) ?: return@forEach
        put(key, value)
    }
}.takeIf { it.isNotEmpty() }

/**
 * Unlike toMapSkippingNulls, null values stay as entries, so only a Bundle with no keys at all
 * yields null.
 */
fun Bundle.toMapOrNull(): Map<String, Any?>? = buildMap {
    this@toMapOrNull.keySet().forEach { key ->
        put(key, this@toMapOrNull.get(key))
    }
}.takeIf { it.isNotEmpty() }

// Int.MAX_VALUE marks a missing key
fun Bundle.getIntOrNull(key: String): Int? {
    // A stored value of exactly Int.MAX_VALUE looks the same as a missing key and also returns
    // null. A key holding a non-Int value also falls back to the default.
    val value = getInt(key, Int.MAX_VALUE)

    return if (value == Int.MAX_VALUE) {
        null
    } else {
        value
    }
}
