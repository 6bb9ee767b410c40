/*
 * The Android version of printThrowable, which prints the stack trace to the standard error
 * stream.
 */
package io.refiner.shared

internal actual fun printThrowable(t: Throwable) = t.printStackTrace()
