package app.ixsato

/**
 * Sealed, so a when over these four states needs no else branch.
 */
sealed interface ClaimedRideState {
    class Error(
        val message: String,
    ) : ClaimedRideState

    object Loading : ClaimedRideState

    object Empty : ClaimedRideState

    data class Results(val data: ClaimedRideUiModel) : ClaimedRideState
}
