/*
 * Single callback interface for a retry request, with no arguments.
 */
package app.retry

interface RetryListener {
    fun onRetry()
}
