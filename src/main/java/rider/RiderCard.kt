package rider

import com.teltanix.driver.view.tagDynamic.DynamicTagItem
import dropoff.item.DropOffAction
import models.ImageSource

/**
 * tags and dorvaNex may be null; every other field is required at construction.
 */
class RiderCard(
    val toolbarTitle: String,
    val image: ImageSource,
    val riderDisplayName: String,
    private val riderFirstName: String,
    val riderDescription: String,
    val tags: List<DynamicTagItem>?,
    val dorvaNex: String?,
    val footerText: String,
    val showCantFindAdultButton: Boolean,
    val actionItems: List<DropOffAction>,
)
