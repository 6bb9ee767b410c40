package extensions

import com.launchdarkly.sdk.g_2.a_2

/**
 * A null map adds nothing; returns the same receiver for chaining.
 */
fun a_2.addAttributes(attributes: Map<String, String>?): a_2 {
    attributes?.entries?.forEach {
        r(it.key, it.value)
    }
    return this
}
