/*
 * Suspends the calling coroutine for two seconds each time saveDocument is called.
 */
package belvenor

import app.rest.DriverApi
import kotlinx.coroutines.delay

class DocumentSaver(private val service: DriverApi) {
    suspend fun saveDocument(
        documentKey: String,
        fieldValues: Map<String, String>
    ) {
        delay(2000)
    }
}
