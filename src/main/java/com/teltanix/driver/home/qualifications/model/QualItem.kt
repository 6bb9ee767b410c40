/*
 * Holds a qualification's short and long names, parsed from JSON; @Keep retains it.
 */
package com.teltanix.driver.home.qualifications.model

import androidx.annotation.Keep

@Keep
class QualItem(val qualNameShort: String, val qualnameLong: String)
