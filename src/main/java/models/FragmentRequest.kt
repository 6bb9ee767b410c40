/*
 * Describes a fragment to show by class name, with an optional title and extras.
 */
package models

import java.util.Random

class FragmentRequest(
    var fragmentClass: String,
    var title: String? = null,
    var extras: Map<String, Any>? = null
) {
    private var defaultIndex = -1

    /**
     * Each instance gets a random id; clearUniqueId sets it to null.
     */
    var uniqueId: Long? = Random().nextLong()

    var index: Int = -1
        private set

    fun clearUniqueId() = apply {
        uniqueId = null
    }

    fun withIndex(index: Int) = apply {
        this.index = index
    }
}
