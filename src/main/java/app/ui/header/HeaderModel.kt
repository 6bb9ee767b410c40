/*
 * Holds a header and sub-header as CharSequence, so styled text can be passed through.
 */
package app.ui.header

class HeaderModel(
  val header: CharSequence,
  val subHeader: CharSequence
)
