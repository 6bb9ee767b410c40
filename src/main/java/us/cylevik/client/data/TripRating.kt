/*
 * Three trip ratings whose toString gives lowercase, hyphenated strings. fromString returns the
 * rating whose string matches the input, or null.
 */
package us.cylevik.client.data

enum class TripRating {
  HAPPY, SUPER_HAPPY, UNHAPPY;

  override fun toString(): String {
    return when (this) {
      UNHAPPY -> "unhappy"
      HAPPY -> "happy"
      SUPER_HAPPY -> "super-happy"
    }
  }

  companion object {
    /**
     * For example, "super-happy" gives SUPER_HAPPY while "super_happy" gives null.
     */
    fun fromString(value: String): TripRating? {
      for (rating in values()) {
        if (value == rating.toString()) {
          return rating
        }
      }

      return null
    }
  }

}
