/*
 * Holds a reason text, its key, and a mutable selection flag that starts false.
 */
package cancellation

class CancellationReason(
      val reason: String
    , val key: String
    , var selected: Boolean = false
)
