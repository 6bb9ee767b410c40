/*
 * Display text and button labels for a rider action's state.
 */
package app.ixnotia

data class RiderActionUiModel(
  val description: CharSequence,
  val actionButtonText: String,
  val secondaryButtonText: String? = null,
  val state: RiderActionState
)
