package app.callbacks3

/**
 * Receives one result.
 */
interface Callback<T> {
    fun onResult(result: T)
}
