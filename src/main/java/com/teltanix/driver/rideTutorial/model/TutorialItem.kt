package com.teltanix.driver.rideTutorial.model

import androidx.annotation.Keep
import androidx.annotation.StringRes

/**
 * One tutorial page, passed to its fragment as JSON. The body lines are resource ids that the
 * fragment resolves; numItems is the page's zero-based position.
 */
@Keep
class TutorialItem(
    val url: String?,
    val header: String,
    @StringRes val bodyLine1Id: Int,
    @StringRes val bodyLine2Id: Int,
    @StringRes val bodyLine3Id: Int,
    val numItems: Int
)
