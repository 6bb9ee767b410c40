/*
 * Single-method listener, so a lambda can be passed as one.
 */
package app.callbacks3

fun interface RefreshListener {
    fun onRefresh3()
}
