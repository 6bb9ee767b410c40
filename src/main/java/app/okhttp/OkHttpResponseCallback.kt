/*
 * Bridges an asynchronous call callback to a coroutine continuation. A failure resumes it with the
 * exception built by mapIOException unless the continuation is already cancelled, and a response
 * resumes it unless the call was cancelled.
 */
package app.okhttp

import gz.d_2
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import o50.d0_2
import o50.e_2
import o50.f_2

private class OkHttpResponseCallback(
    private val requestData: d_2,
    private val continuation: CancellableContinuation<d0_2>
) : f_2 {
    override fun a(call: e_2, e: IOException) {
        if (continuation.isCancelled) return
        continuation.resumeWithException(mapIOException(requestData, e))
    }

    override fun b(call: e_2, response: d0_2) {
        if (call.isCanceled()) return
        continuation.resume(response)
    }
}
