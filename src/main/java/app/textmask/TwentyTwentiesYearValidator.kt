package app.textmask

import android.widget.EditText

/**
 * A validator for years from 2021 to 2049.
 */
class TwentyTwentiesYearValidator(source: EditText) : PartialYearValidator(source) {
  // Pattern for matching partial four-digit years
  // Matches: 2, 20, 202, 203, 204, 2021..2029, 2030..2049
  protected override val partialYearPattern: String
    get() = "^([2]|2[0]|20[234]|20[2][123456789]|20[34][0123456789])$"

  // Pattern for matching partial two-digit years
  // Matches: 2, 3, 4, 21..29, 30..49
  protected override val partialYearPrefixPattern: String
    get() = "^([234]|2[123456789]|[34]\\d)$"

  /**
   * An empty companion object lets extension functions and properties be declared on this class's
   * companion.
   */
  companion object
}
