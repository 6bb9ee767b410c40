/*
 * Holds the driver's reason text for each check type and builds the list items shown for the
 * failed types. The map is read from SavedStateHandle on creation and written back under
 * feedback_map after each setFeedback.
 */
package com.teltanix.driver.dailyCheck.reason

import android.app.Application
import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.SavedStateHandle
import com.teltanix.driver.R
import com.teltanix.driver.dailyCheck.model.SafetyCheckType
import app.dailycheck.DailyCheckFeedbackItem
import app.driver.profile2.ResourceFormatter
import app.viewmodel.ErrorHandlingViewModel

class ReasonResponseViewModel @ViewModelInject constructor(
    application: Application,
    @Assisted private val stateHandle: SavedStateHandle,
    private val resources: ResourceFormatter,
) : ErrorHandlingViewModel(application) {
    private val feedbackKey = "feedback_map"
    /**
     * Starts empty when no saved map exists.
     */
    private val feedbackByType = stateHandle.get<MutableMap<SafetyCheckType, String>>(feedbackKey) ?: mutableMapOf()

    fun removeExcludedTypes(included: List<SafetyCheckType>) {
        // Removes every type not in included. For example, included [COVID] drops any stored
        // VEHICLE text.
        SafetyCheckType.entries.filterNot { it in included }.forEach { feedbackByType.remove(it) }
    }

    fun buildItems(types: List<SafetyCheckType>): List<DailyCheckFeedbackItem> =
        types.map {
            val labelRes =
                when (it) {
                    SafetyCheckType.COVID -> R.string.covid_reason_header
                    SafetyCheckType.VEHICLE -> R.string.vehicle_reason_header
                }
            DailyCheckFeedbackItem(
                resources.getString(labelRes),
                it,
                feedbackByType[it].orEmpty(),
            )
        }

    fun setFeedback(
        type: SafetyCheckType,
        text: String,
    ) {
        feedbackByType[type] = text
        persistFeedback()
    }

    private fun persistFeedback() {
        stateHandle.set(feedbackKey, feedbackByType)
    }

    /**
     * Returns the live map itself, so callers see later edits.
     */
    fun getFeedback(): Map<SafetyCheckType, String> = feedbackByType
}
