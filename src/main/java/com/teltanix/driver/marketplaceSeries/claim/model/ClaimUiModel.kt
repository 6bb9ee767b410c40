/*
 * Pairs an optional series response with optional string-keyed boolean selection overrides.
 */
package com.teltanix.driver.marketplaceSeries.claim.model

import androidx.annotation.Keep
import us.cylevik.client.response.SeriesResponse

@Keep
class ClaimUiModel(
    val series: SeriesResponse?,
    val selectionOverride: Map<String, Boolean>? = null,
)
