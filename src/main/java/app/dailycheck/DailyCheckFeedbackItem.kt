/*
 * Mutable model for one feedback row; listIndex stays -1 until the adapter binds it.
 */
package app.dailycheck

import com.teltanix.driver.dailyCheck.model.SafetyCheckType

class DailyCheckFeedbackItem(val description: String, val type: SafetyCheckType
        , var inputText: String = "", var inputEnabled: Boolean = true, var listIndex: Int = -1)
