/*
 * Regions screen states: idle, loading, loaded page model, or error message.
 */
package region.list

internal sealed interface RegionsState {
    object Idle : RegionsState
    object Loading : RegionsState
    class Success(val model: RegionPageModel) : RegionsState
    class Error(val message: String) : RegionsState
}
