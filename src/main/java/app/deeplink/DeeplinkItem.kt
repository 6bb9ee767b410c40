/*
 * Plain holder pairing a display title and deeplink path with an integer id.
 */
package app.deeplink

class DeeplinkItem(val title: String, val deeplinkPath: String, val id: Int)
