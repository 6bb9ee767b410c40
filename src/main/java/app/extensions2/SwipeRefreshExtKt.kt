/*
 * Starts a circular progress drawable and returns it, so the call can be used inside an
 * expression.
 */
package app.extensions2

import androidx.swiperefreshlayout.widget.CircularProgressDrawable

fun CircularProgressDrawable.startAnimation(): CircularProgressDrawable {
    start()
    return this
}
