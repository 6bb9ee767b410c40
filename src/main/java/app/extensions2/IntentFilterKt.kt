/*
 * Sets an IntentFilter's priority in place and returns that same filter for chaining.
 */
package app.extensions2

import android.content.IntentFilter

fun IntentFilter.withPriority(priority: Int): IntentFilter {
    this.priority = priority
    return this
}
