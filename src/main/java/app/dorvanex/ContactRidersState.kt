package app.dorvanex

import app.contact.list.ContactListItem

/**
 * Exactly one of idle, error or loaded items at a time.
 */
sealed interface ContactRidersState {
  object IdleState : ContactRidersState

  class ErrorState(val message: String) : ContactRidersState

  class ItemsState(val adapterItems: List<ContactListItem>) : ContactRidersState
}
