package errors

import kotlinx.coroutines.CoroutineExceptionHandler
import us.cylevik.client.util.TaggedLogger

/**
 * For background syncs the user did not ask for: a failure is logged and nothing is shown.
 */
fun createSyncErrorHandler(): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable -> TaggedLogger.logException(throwable, "Background sync failed") }
