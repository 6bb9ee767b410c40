/*
 * Contract for putting a text string onto a given view.
 */
package app.view

import android.view.View

interface TextBinder {
    fun bindText(textView: View, text: String)
}
