/*
 * Read-only rider details for display, with an image resource, optional URL, notes and tags;
 * riders sort by name.
 */
package ride.stop

import com.teltanix.driver.view.tagDynamic.DynamicTagItem

class RiderInfo(imageRes: Int, imageUrl: String?, name: String, riderDescription: String, notes: String?, tags: List<DynamicTagItem>?, riderLocationNotes: String?) :
        Comparable<RiderInfo> {

    val imageRes: Int = imageRes
    val imageUrl: String? = imageUrl
    val name: String = name
    val riderDescription: String = riderDescription
    val notes: String? = notes
    val tags: List<DynamicTagItem>? = tags
    val riderLocationNotes: String? = riderLocationNotes

    /**
     * Uses case-sensitive name order: "Zed" sorts before "amy" because uppercase letters have
     * lower char codes.
     */
    override fun compareTo(other: RiderInfo): Int {
        return name.compareTo(other.name)
    }
}
