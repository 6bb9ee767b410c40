/*
 * Home screen state: loading, failure with a message, or success with list items.
 */
package home

import app.home.HomeListItem

sealed interface HomeState {
    object Loading : HomeState
    class Failure(val message: String) : HomeState
    class Success(val items: List<HomeListItem>) : HomeState
}
