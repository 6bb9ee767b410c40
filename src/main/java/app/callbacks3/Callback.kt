package app.callbacks3

/**
 * Receives one result.
 */
fun interface Callback<T> {
    fun onResult(result: T)
}
