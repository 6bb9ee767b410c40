/*
 * Link attached to a drop-off action, holding display text, target url and title.
 */
package dropoff.item

class DropOffLink(val text: String, val url: String, val title: String)
