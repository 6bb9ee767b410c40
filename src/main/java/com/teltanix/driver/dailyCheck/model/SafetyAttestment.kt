/*
 * Holds a check outcome together with a Joda DateTime.
 */
package com.teltanix.driver.dailyCheck.model

import androidx.annotation.Keep
import org.joda.time.DateTime

@Keep
class SafetyAttestment(
    val status: CheckStatus,
    val date: DateTime,
)
