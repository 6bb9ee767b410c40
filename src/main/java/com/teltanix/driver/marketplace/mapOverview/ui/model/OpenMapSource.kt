/*
 * Four list-source constants, marked Keep so code shrinking retains them.
 */
package com.teltanix.driver.marketplace.mapOverview.ui.model

import androidx.annotation.Keep

@Keep
enum class OpenMapSource {
    GROUPED_LIST,
    EXPANDED_LIST,
    GROUPED_SERIES_LIST,
    EXPANDED_SERIES_LIST
}
