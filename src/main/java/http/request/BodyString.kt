/*
 * Passes a new okio Buffer to k and returns U of that buffer; a null receiver gives an empty
 * string.
 */
package http.request

import java.io.IOException
import o50.c0_2
import okio.Buffer

@Throws(IOException::class)
fun c0_2?.bodyToString(): String =
    this?.let { body -> Buffer().also { body.k(it) }.U() } ?: ""
