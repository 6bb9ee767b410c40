/*
 * Turns request data into the HTTP library's request and reads response sources into
 * ByteReadChannels. toRequestBody picks a body for each variant, buildOkHttpRequest fills a
 * builder from the request's fields, headers and body, and setTimeouts applies optional
 * millisecond limits.
 */
package app.okhttp

import bz.t_2
import bz.u_2
import gz.d_2
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kz.p_2
import lz.c_2
import o50.b0_2
import o50.c0_2
import o50.z_2
import okio.BufferedSource
import u50.f_2
import yy.m_2

public fun c_2.toRequestBody(callContext: CoroutineContext): c0_2 = when (this) {
    is c_2.a_2 -> {
        val bytes = e()
        c0_2.a.j(bytes, null, 0, bytes.size)
    }
    is c_2.c_3 -> ChannelRequestBody(a()) { e() }
    is c_2.d_2 -> ChannelRequestBody(a()) {
        // A writer coroutine in the call context produces the body by running e on its channel.
        GlobalScope.writer(callContext) { (this@toRequestBody as c_2.d_2).e(channel) }.channel
    }
    is c_2.b_2 -> c0_2.a.j(ByteArray(0), null, 0, 0)
    else -> throw wy.h_2(this)
}

private fun buildOkHttpRequest(request: d_2, callContext: CoroutineContext): b0_2 = b0_2.a_2().apply {
    k(request.h().toString())

    // Each key and value that m_2.c visits is added, except the key equal to p_2.a.g().
    m_2.c(request.e(), request.b()) { key, value ->
        if (key == p_2.a.g()) {
            return@c
        }

        a(key, value)
    }

    // A body is built only when f_2.b accepts the method; otherwise null is passed.
    val body = if (f_2.b(request.f().d())) request.b().toRequestBody(callContext) else null
    g(request.f().d(), body)
}.b()

private fun z_2.a_2.setTimeouts(values: t_2.a_2): z_2.a_2 {
  values.c()?.let { millis ->
    f(u_2.c(millis), TimeUnit.MILLISECONDS)
  }

  // The same e() value goes to two setters.
  values.e()?.let { millis ->
    W(u_2.c(millis), TimeUnit.MILLISECONDS)
    a0(u_2.c(millis), TimeUnit.MILLISECONDS)
  }

  return this
}

private fun mapException(cause: Throwable, request: d_2): Throwable = when (cause) {
    is SocketTimeoutException -> u_2.b(request, cause)
    else -> cause
}

private fun BufferedSource.toChannel(callContext: CoroutineContext, requestData: d_2): ByteReadChannel =
    GlobalScope.writer(callContext) {
      use { source ->
        var count = 0

        // A negative count marks the end of the source.
        while (source.isOpen &&
            callContext.isActive &&
            count >= 0) {
          channel.write { buffer ->
            try {
              count = source.read(buffer)
            } catch (cause: Throwable) {
              // Read failures pass through mapException, so a socket timeout becomes u_2.b's
              // result for this request.
              throw mapException(cause, requestData)
            }
          }
        }
      }
    }.channel
