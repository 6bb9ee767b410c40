/*
 * Single-method callback that hands a String to whoever implements it.
 */
package app.listener2

interface TextCallback {
    fun onText(text: String)
}
