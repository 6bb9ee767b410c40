package app.dorvanex

import app.contact.list.ContactListItem

/**
 * Exactly one of idle, error or loaded items at a time.
 */
sealed interface DorvaNexState {
  object IdleState : DorvaNexState

  class ErrorState(val message: String) : DorvaNexState

  class ItemsState(val adapterItems: List<ContactListItem>) : DorvaNexState
}
