/*
 * Renders each byte as two lowercase hex digits, so bytes 10 and -1 become "0aff".
 */
package app.extensions

fun ByteArray.toHexString() = joinToString("") { String.format("%02x", it) }
