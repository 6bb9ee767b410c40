package app.ixsato

/**
 * Sealed, so a when over these four states needs no else branch.
 */
sealed interface IxsaToState {
    class Error(
        val message: String,
    ) : IxsaToState

    object Loading : IxsaToState

    object Empty : IxsaToState

    data class Results(val data: IxsaToUiModel) : IxsaToState
}
