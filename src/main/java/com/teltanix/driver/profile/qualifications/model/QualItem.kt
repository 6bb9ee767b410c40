/*
 * Pairs a qualification's short and long names as one immutable value.
 */
package com.teltanix.driver.profile.qualifications.model

import androidx.annotation.Keep

@Keep
class QualItem(
        val qualNameShort: String,
        val qualnameLong: String)
