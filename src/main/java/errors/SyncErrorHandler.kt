package errors

import kotlinx.coroutines.CoroutineExceptionHandler
import us.cylevik.client.util.Logger2

/**
 * For background syncs the user did not ask for: a failure is logged and nothing is shown.
 */
fun createSyncErrorHandler(): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable -> Logger2.logException(throwable, "Background sync failed") }
