/*
 * Holds a series response plus an optional per-key selection override map.
 */
package com.teltanix.driver.marketplace.seriesClaim.model

import androidx.annotation.Keep
import us.cylevik.client.response.SeriesResponse

@Keep
class ClaimUiModel(val series: SeriesResponse?, val selectionOverride: Map<String, Boolean>? = null) {
}
