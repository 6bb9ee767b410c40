/*
 * Rider note content: name, description, notes text and optional tags.
 */
package app.vellaren

import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class RiderNoteData(
  val name: String,
  val description: String,
  val notes: String,
  val tags: List<DynamicTagItem>?,
)
