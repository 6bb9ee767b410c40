/*
 * Declares two no-argument callbacks, dismiss and onDismiss, for implementers to supply.
 */
package callbacks2

interface FlowCallbacks {
  fun dismiss()
  fun onDismiss()
}
