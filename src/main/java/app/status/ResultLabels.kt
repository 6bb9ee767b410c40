/*
 * Maps a Boolean to a status label: true gives Ok, false gives Failed.
 */
package app.status

fun Boolean.toStatusText(): String = when (this) {
  true -> "Ok"
  false -> "Failed"
}
