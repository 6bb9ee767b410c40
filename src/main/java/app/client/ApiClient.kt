/*
 * Sends ApiRequest objects through a lazily built shared client and turns each outcome into an
 * ApiResponse, either through a callback in enqueue2 or as the return value of execute2. Both
 * paths first check the URL with isValid, then build the request with buildRequest, which merges
 * the caller's headers with the repository's temporary headers. They then derive a per-call client
 * that carries the request's timeout and a fresh TokenizationInterceptor. HostOverrideInterceptor
 * rewrites the host from state set by setAuthToken, RequestLoggingInterceptor logs each exchange
 * when logging is on, and TokenizationInterceptor swaps flagged values for aliases.
 */
package app.client

import api.ApiRequest
import api.ApiResponse
import api.Environment2
import common.ContentType
import common.TripRepository
import common.isValid
import common.toHost
import common.toMimeType
import http.request.bodyToString
import http.request.buildRequestBody
import http.request.logError
import http.request.logRequest
import http.request.logResponse
import json.jsonToMap
import network2.HttpMethod
import o50.b0_2
import o50.c0_2
import o50.d0_2
import o50.e0_2
import o50.e_2
import o50.f_2
import o50.p_2
import o50.w_2
import o50.x_2
import o50.z_2
import serialization.toJson
import java.io.IOException
import java.io.InterruptedIOException
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class ApiClient(
    logging: Boolean,
    override val tempStore: TripRepository
) : ActionCardMapper {

    /**
     * Read on every interception, so a host set through setAuthToken applies to each request
     * intercepted after that.
     */
    private val hostInterceptor = HostOverrideInterceptor()
    private val tokenizationInterceptor: TokenizationInterceptor = TokenizationInterceptor()

    /**
     * Built on first access, so the logging flag is read only once; enqueue2 and execute2 derive
     * their per-call clients from this instance.
     */
    private val client: z_2 by lazy {
        val okDispatcher = p_2(Executors.newSingleThreadExecutor())
        val b = z_2()
            .B()
            .a(hostInterceptor)
            .a(tokenizationInterceptor)
            .i(okDispatcher)
        // RequestLoggingInterceptor is attached only when logging was requested at construction.
        if (logging) {
            b.a(RequestLoggingInterceptor())
        }
        b.b()
    }


    /**
     * A null headers map is skipped. Caller headers are added first and tempStore.tempHeaders()
     * after them, and that second map is read again for every request built.
     */
    private fun b0_2.a_2.addHeaders(headers: Map<String, String>?): b0_2.a_2 {
        headers?.forEach { (k, v) -> a(k, v) }
        tempStore.tempHeaders().forEach { (k, v) -> a(k, v) }
        return this
    }

    /**
     * data is turned into text with toString() before it goes to buildRequestBody together with
     * the method and the content type's MIME type, so a null data passes a null string there.
     */
    private fun buildRequest(
        url: String?,
        method: HttpMethod,
        headers: Map<String, String>?,
        data: Any?,
        contentType: ContentType
    ): b0_2 = b0_2.a_2()
        .k(url)
        .g(method.name, data?.toString().buildRequestBody(x_2.e.b(contentType.toMimeType()), method))
        .addHeaders(headers)
        .b()

    /**
     * Every outcome is reported only through callback; when callback is null, results and errors
     * are dropped. An invalid URL returns at once with URL_NOT_VALID and builds no request.
     */
    override fun enqueue2(request: ApiRequest, callback: ((ApiResponse) -> Unit)?) {
        with(request) {
            if (!isValid(url)) {
                callback?.invoke(
                    ApiResponse(
                        errorId = Environment2.URL_NOT_VALID
                    )
                )
                return
            }
            // Each call gets its own tokenization interceptor carrying this request's setting.
            val tokenizer = TokenizationInterceptor().apply { tokenizationEnabled = tokenize }
            val call = buildRequest(url, method, headers, data, contentType)
            try {
                // The request's single timeout value, in milliseconds, is passed three times in
                // the chain before the per-call tokenizer is added.
                client
                    .B()
                    .d(timeout, TimeUnit.MILLISECONDS)
                    .W(timeout, TimeUnit.MILLISECONDS)
                    .a0(timeout, TimeUnit.MILLISECONDS)
                    .a(tokenizer)
                    .b()
                    .newCall(call)
                    .enqueue(object : f_2 {
                        // InterruptedIOException, which covers socket timeouts, and
                        // TimeoutException both map to TIME_OUT; any other IOException is reported
                        // with its message.
                        override fun a(call: e_2, e: IOException) {
                            logError(e)
                            if (e is InterruptedIOException || e is TimeoutException)
                                callback?.invoke(
                                    ApiResponse(
                                        errorId = Environment2.TIME_OUT
                                    )
                                )
                            else callback?.invoke(
                                ApiResponse(
                                    message = e.message
                                )
                            )
                        }

                        // No status check happens here, so the callback receives whatever response
                        // arrives, with its fields copied as they are.
                        override fun b(call: e_2, response: d0_2) {
                            callback?.invoke(
                                ApiResponse(
                                    status = response.x(),
                                    body = response.j()?.u(),
                                    code = response.o(),
                                    message = response.z(),
                                )
                            )
                        }
                    })
            } catch (e: Exception) {
                // Catches exceptions thrown while the call is being set up or enqueued. The
                // qualified this makes ApiClient the receiver of logError instead of the request
                // brought in by with.
                this@ApiClient.logError(e)
                callback?.invoke(
                    ApiResponse(
                        message = e.message
                    )
                )
            }
        }
    }

    /**
     * Blocking counterpart of enqueue2, with the same validation, request build and per-call
     * tokenizer, but it returns the result.
     */
    override fun execute2(request: ApiRequest): ApiResponse {
        with(request) {
            if (!isValid(url)) {
                return ApiResponse(
                    errorId = Environment2.URL_NOT_VALID
                )
            }
            val call = buildRequest(url, method, headers, data, contentType)
            val tokenizer = TokenizationInterceptor().apply { tokenizationEnabled = tokenize }
            // InterruptedIOException is caught before IOException, its superclass, so that
            // timeouts map to TIME_OUT. Exceptions other than IOException and TimeoutException
            // reach the caller, unlike in enqueue2.
            return try {
                val response = client
                    .B()
                    .d(timeout, TimeUnit.MILLISECONDS)
                    .W(timeout, TimeUnit.MILLISECONDS)
                    .a0(timeout, TimeUnit.MILLISECONDS)
                    .a(tokenizer)
                    .b()
                    .newCall(call)
                    .execute()

                ApiResponse(
                    status = response.x(),
                    body = response.j()?.u(),
                    code = response.o(),
                    message = response.z()
                )
            } catch (e: InterruptedIOException) {
                ApiResponse(
                    errorId = Environment2.TIME_OUT
                )
            } catch (e: TimeoutException) {
                ApiResponse(
                    errorId = Environment2.TIME_OUT
                )

            } catch (e: IOException) {
                ApiResponse(
                    message = e.message
                )
            }
        }
    }


    override fun cancelAll() {
        // Reads the lazy client, so calling this before any request forces the client to be built.
        client.r().a()
    }


    override fun setAuthToken(token: String?) {
        // A null token leaves host null, which turns the rewrite off so requests keep their own
        // host.
        hostInterceptor.host = token?.toHost()
    }

    /** Rewrites the host of every outgoing request when a host override is set. */
    private class HostOverrideInterceptor : w_2 {

        var host: String? = null

        override fun intercept(chain: w_2.a_2): d0_2 {
            var request = chain.request()
            // Copied to a local so the checks and the rewrite all use one value even if
            // setAuthToken changes host at the same time.
            val host = host
            // The request is passed on unchanged when host is null or blank, or when it equals the
            // value the request already carries.
            if (host != null && !host.isNullOrBlank() && host != request.k().j()) {

                request = chain.request().k().let { url ->
                    url.l().q(url.u()).g(host!!).c().let { newUrl ->
                        chain.request().i()
                            .m(newUrl)
                            .b()
                    }
                }

            }
            return chain.a(request)
        }

    }

    /**
     * Logs the request and then its response under one random UUID, so the two log entries can be
     * paired.
     */
    private class RequestLoggingInterceptor : w_2 {
        override fun intercept(chain: w_2.a_2): d0_2 {

            val requestId = UUID.randomUUID().toString()

            chain.request().also { request ->
                request.logRequest(
                    id = requestId,
                    url = request.k().toString(),
                    method = request.h(),
                    headers = request.f().toMap(),
                    body = request.a().bodyToString(),
                    type = b0_2::class.java.simpleName
                )

                // The response is logged only after chain.a returns; if chain.a throws, no
                // response entry is written.
                chain.a(request).also { response ->

                    logResponse(
                        requestId,
                        url = response.T().k().toString(),
                        code = response.o(),
                        message = response.z(),
                        headers = response.w().toMap(),
                        type = d0_2::class.java.simpleName
                    )

                    return response
                }
            }
        }
    }

    /**
     * When enabled, sends only the entries flagged for tokenization and maps the
     * returned aliases back onto the original entries by field name.
     */
    private class TokenizationInterceptor() : w_2 {

        /**
         * Defaults to false, and in that state intercept passes the request through untouched.
         */
        var tokenizationEnabled = false

        override fun intercept(chain: w_2.a_2): d0_2 {

            return if (tokenizationEnabled) {
                // The full original list is captured before tokenizing, so detokenizeResponse can
                // rebuild every entry, including entries that were never sent.
                chain.request().let { originRequest ->
                    originRequest.a().extractData().let { originData ->

                        originRequest.tokenizeRequest(originData).let { tokenizedRequest ->
                            chain.a(tokenizedRequest).run {
                                detokenizeResponse(originData)
                            }
                        }

                    }

                }
            } else {
                chain.a(chain.request())
            }


        }

        /**
         * Sends only the flagged entries, wrapped under "data". For two entries, one flagged true
         * and one false, the outgoing body holds just the first.
         */
        private fun b0_2.tokenizeRequest(data: MutableList<Map<String, Any>>): b0_2 {

            val cardsToToken = data.filter {
                // Compared against the Boolean true, so a string value "true" does not count as
                // flagged.
                it["is_required_tokenization"] == true
            }

            val cardsJson = mapOf(
                "data" to cardsToToken
            ).toJson().toString()

            val dataBody = c0_2.a.b(cardsJson, a()?.b())

            return i()
                .m(k())
                .f(f())
                .g(h(), dataBody).run {
                    b()
                }
        }

        /**
         * Replaces the response body with one JSON object keyed by each original entry's
         * fieldName. For {fieldName:"p", value:"v1", format:"f1", flagged} and {fieldName:"n",
         * value:"Ann"}, the result is {"p": alias found for v1 and f1, "n": "Ann"}. With duplicate
         * fieldNames, toMap keeps the last entry, and a missing fieldName becomes the key "null".
         */
        private fun d0_2.detokenizeResponse(originalData: MutableList<Map<String, Any>>): d0_2 {

            val tokenizedCards = responseCards(this)

            val jsonData = originalData.map { card ->
                card["fieldName"].toString() to card.let { data ->
                    val itemHasToBeTokenized =
                        data["is_required_tokenization"] as? Boolean ?: false
                    val cardFormat = data["format"].toString()
                    val originCard = data["value"].toString()
                    if (itemHasToBeTokenized) {
                        findAlias(tokenizedCards, originCard, cardFormat)
                    } else originCard
                }
            }.run {
                toMap().toJson()
            }.toString()



            // The rebuilt body holds only the fieldName entries, so other content in the original
            // response body never reaches the caller.
            return e0_2.b0.a(jsonData, j()?.o()).let {
                d0_2.a_2()
                    .r(T())
                    .b(it)
                    .g(o())
                    .p(P())
                    .m(z())
                    .k(w())
                    .c()
            }
        }

        /**
         * Returns the list under the top-level "data" key of the body. It returns a new empty list
         * when the body is null, when the text does not parse to a map, or when "data" is not a
         * list.
         */
        private fun c0_2?.extractData(): MutableList<Map<String, Any>> {
            this?.bodyToString()?.let { bodyString ->
                val root = bodyString.jsonToMap()
                root?.takeIf { it["data"] is MutableList<*> }?.get("data").let {
                    return if (it != null) {
                        it as MutableList<Map<String, Any>>
                    } else {
                        mutableListOf()
                    }
                }
            } ?: run {
                return mutableListOf()
            }
        }

        /**
         * Applies the same extraction to the response body, but accepts any Collection under
         * "data".
         */
        fun responseCards(request: d0_2): Collection<Map<String, Any>> {
            request.j()?.u()?.let { bodyString ->
                val root = bodyString.jsonToMap()
                root?.takeIf { it["data"] is Collection<*> }?.get("data").let {
                    return if (it != null) {
                        it as Collection<Map<String, Any>>
                    } else {
                        mutableListOf()
                    }
                }
            } ?: run {
                return mutableListOf()
            }

        }

        /**
         * Looks only at response entries whose value equals originalValue and that have aliases,
         * and takes the alias whose format matches. With aliases [{format:"f1", alias:"A"},
         * {format:"f2", alias:"B"}] and format "f2", the result is "B". When several match, the
         * last one found wins.
         */
        fun findAlias(
            data: Collection<Map<String, Any>>,
            originalValue: String,
            format: String
        ): String {
            var alias = ""
            data.filter {
                it.containsKey("value") && it["value"] == originalValue && it.containsKey("aliases")
            }.forEach { card ->
                if (originalValue == card["value"]) {
                    (card["aliases"] as? Collection<Map<String, Any?>>)?.forEach { element ->
                        if (element.run { containsKey("format") && get("format") == format }) {
                            alias = element["alias"].toString()
                        }
                    }
                }
            }
            // Holds the initial value when no alias matched, and "null" when a matching alias map
            // lacks an "alias" key.
            return alias
        }


    }

}
