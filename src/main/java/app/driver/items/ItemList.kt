/*
 * Wraps a list of incentive progress entries in one holder object.
 */
package app.driver.items

import app.promotions.progress.IncentiveProgress

class ItemList (
        val items: List<IncentiveProgress>
)
