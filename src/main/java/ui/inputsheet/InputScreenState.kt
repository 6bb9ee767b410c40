/*
 * Lists the states of an input screen; only ErrorState carries data, namely its error items.
 */
package ui.inputsheet

import view.errors.ErrorItem

sealed interface InputScreenState {
    object LoadingState : InputScreenState
    class ErrorState(val errors: List<ErrorItem>) : InputScreenState
    object SuccessState : InputScreenState
    object EmptyState : InputScreenState
}
