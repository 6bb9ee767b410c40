/*
 * Caches each class's display name from KoinHolder, computing it on first lookup.
 */
package app.reflect

import kotlin.reflect.KClass
import app.platform.KoinHolder

private val cache = KoinHolder.createMap<KClass<*>, String>()

val KClass<*>.prettyName: String
    get() =
        cache[this] ?: this.computeName()

fun KClass<*>.computeName(): String =
    KoinHolder.className(this).also { cache[this] = it }
