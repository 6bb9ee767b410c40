/*
 * Helpers that turn a nullable Boolean into a plain one, treating null as a chosen default.
 */
package app.extensions2

fun Boolean?.orTrue() = this != false

fun Boolean?.orFalse() = this == true

fun Boolean?.isFalseOrNull() = this == false || this == null
