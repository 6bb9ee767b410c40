/*
 * Adds each map entry as a custom user attribute; a null map adds none.
 */
package extensions

import com.launchdarkly.sdk.LDUser

fun LDUser.Builder.addAttributes(attributes: Map<String, String>?): LDUser.Builder {
    attributes?.entries?.forEach {
        custom(it.key, it.value)
    }
    return this
}
