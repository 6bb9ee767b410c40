/*
 * Builds a colon-joined key; a null type qualifier leaves the middle segment empty.
 */
package app.di2

import app.reflect.nameOf
import kotlin.reflect.KClass
import typekey.Keyed

fun buildKey(clazz: KClass<*>, typeQualifier: Keyed?, scopeQualifier: Keyed): String {
    return nameOf(clazz) + ":" + (typeQualifier?.value ?: "") + ":" + scopeQualifier
}
