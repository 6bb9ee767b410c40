/*
 * Fills one Bundle with string pairs; getBundle returns that same instance.
 */
package app.analytics3

import android.os.Bundle

class BundleBuilder {

    private val bundle: Bundle = Bundle()

    fun putString(key: String, value: String) {
        bundle.putString(key, value)
    }

    fun getBundle(): Bundle = bundle
}
