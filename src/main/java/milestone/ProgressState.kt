/*
 * Models a load as empty, loading, loaded with promotion models, or failed with a message.
 */
package milestone

sealed class ProgressState {
    object Empty : ProgressState()
    object Loading : ProgressState()
    class Loaded(val model: CurrentPromotionModels) : ProgressState()
    class Error(val message: String) : ProgressState()
}
