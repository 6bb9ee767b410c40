/*
 * One item of the COVID check, with its key and the text shown.
 */
package us.cylevik.client.response

class CovidCheckItem(
    val key: String?,
    val text: String?
)
