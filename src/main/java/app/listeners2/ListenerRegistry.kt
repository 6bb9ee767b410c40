/*
 * Contract for infix registration and removal of listeners keyed by nullable deeplink items.
 */
package app.listeners2

import app.deeplink.DeeplinkItem

interface ListenerRegistry {
  infix fun addListener(args: DeeplinkItem?)
  infix fun removeListener(args: DeeplinkItem?)
}
