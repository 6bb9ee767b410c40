/*
 * Provides helpers for maps of lists, which add a value only when its list lacks it, plus
 * converters from maps to SimpleArrayMap, Bundle and Segment Properties.
 */
package app.extensions2

import android.os.Bundle
import androidx.collection.SimpleArrayMap
import com.segment.analytics.Properties

fun <K:Any,V:Any> MutableMap<K, MutableList<V>>.addToListMap(key:K, value:V){
    this[key]?.let{
        if(!it.contains(value))
            it.add(value)
    } ?:run {
        this[key] = mutableListOf(value)
    }
}

/**
 * A list emptied here stays in the map under its key, and a missing key or absent value changes
 * nothing.
 */
fun <K:Any,V:Any> MutableMap<K, MutableList<V>>.removeFromListMap(key:K, value:V) {
    this[key]?.let{
        if(it.contains(value)) {
            it.remove(value)
            this[key] = it
        }
    }
}

/**
 * Removes each integer key in the range in turn, so the cost grows with the range length, not the
 * map size.
 */
inline fun<V:Any> MutableMap<Int, V>.removeKeysInRange(range:IntRange){
    range.forEach {
        this.remove(it)
    }
}

fun <K, V> Map<K, V>.toSimpleArrayMap(): SimpleArrayMap<K, V> {
    val arrayMap = SimpleArrayMap<K, V>()
    entries.forEach { (k, v) -> arrayMap.put(k, v) }
    return arrayMap
}

fun <V : Any> Map<String, V>.toBundle(): Bundle {
    return Bundle().apply {
        this@toBundle.forEach { (key, value) ->
            putAnyValue(key, value)
        }
    }

}

fun <V> Map<String, V>.toSegmentProperties(): Properties {
    val properties = Properties()
    for ((key, value) in this) {
        properties.putValue(key, value)
    }
    return properties
}
