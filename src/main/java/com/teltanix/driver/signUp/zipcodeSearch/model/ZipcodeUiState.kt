/*
 * Two UI states for the zipcode step: confirming a zipcode with a header and map overview, or
 * searching for one.
 */
package com.teltanix.driver.signUp.zipcodeSearch.model

import com.google.android.gms.common.annotation.KeepName
import us.cylevik.common.map.MapOverview

@KeepName
sealed class ZipcodeUiState {

    @KeepName
    class ConfirmZipcode(
        val header: CharSequence,
        val overview: MapOverview
    ): ZipcodeUiState()

    @KeepName
    object SearchForZipcode: ZipcodeUiState()
}
