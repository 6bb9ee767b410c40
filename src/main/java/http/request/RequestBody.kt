/*
 * For GET the result is null; otherwise a null string gives d_2.d, and a non-null string goes to
 * c0_2.b with the media type.
 */
package http.request

import network2.HttpMethod
import o50.c0_2
import o50.x_2
import p50.d_2

fun String?.buildRequestBody(mediaType: x_2?, method: HttpMethod): c0_2? =
    if (method == HttpMethod.GET) null
    else this?.let { c0_2.b(it, mediaType) } ?: d_2.d
