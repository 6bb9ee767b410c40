package app.extensions2

import android.graphics.Point

/** offset this point horizontally */
fun Point.offsetPoint(dx: Int): Point = apply { offset(dx, 0) }

/** offset this point */
fun Point.offsetPoint(dx: Int, dy: Int): Point = apply { offset(dx, dy) }
