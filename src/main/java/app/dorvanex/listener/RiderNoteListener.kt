/*
 * Callbacks for taps, long taps and deletion on a rider note item.
 */
package app.dorvanex.listener

import android.view.View
import app.pickup.rows.RiderItem

interface RiderNoteListener {
  fun onTagsClicked(item: RiderItem)
  fun onNoteDeleted(item: RiderItem)
  fun onTagClicked(view: View,
                   riderName: String)
  fun onNoteClicked(item: RiderItem)
  fun onNoteLongClicked(item: RiderItem)
}
