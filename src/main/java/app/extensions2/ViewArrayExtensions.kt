/*
 * Hides each view in an array by setting it to GONE through hide.
 */
package app.extensions2

import android.view.View

fun<T:View> Array<out T>.goneAll(){
    forEach {
        it.hide()
    }
}
