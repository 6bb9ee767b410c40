/*
 * Checks entered caregiving and childcare years against fixed thresholds and builds the texts
 * shown when they fall short. validateExperience publishes either a true canProceed or a
 * missing-years errorMessage. getRejectionMessage picks a rejection string using the same
 * thresholds.
 */
package com.teltanix.driver.signUp.experienceList

import app.signup3.ChildcareSignUpActions
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltanix.driver.R
import resetdialog.DataResetViewModel
import app.driver.profile2.ResourceFormatter

class SignUpExperienceViewModel(
    application: Application,
    private val resDataSource: ResourceFormatter, val expAnalytics: ChildcareSignUpActions
) : DataResetViewModel(application) {

    private val _canProceed = MutableLiveData<Boolean>()
    private val _errorMessage = MutableLiveData<String>()

    private fun buildMissingExperienceText(
        generalExp: Int,
        childcareExp: Int
    ): String {
        // Each missing count is the gap to its threshold; for example, 3 general years gives the
        // caregiving plural for 2. An empty string means no general years are missing.
        val yearsMissingGeneral =
            if (generalExp < 5) resDataSource.getPluralString(
                R.plurals.more_years_of_caregiving_exp, 5 - generalExp
            ) else ""
        // When childcare is met, only the general text is returned.
        if (childcareExp >= 2) {
            return yearsMissingGeneral
        }
        val yearsMissingChildcare = resDataSource.getPluralString(
            R.plurals.more_years_working_with_children, 2 - childcareExp
        )

        // The newline is added only when both texts are present; for example, 5 general and 1
        // childcare yields just the childcare plural for 1.
        val separator = if (yearsMissingGeneral.isEmpty()) "" else "\n"
        return yearsMissingGeneral + separator + yearsMissingChildcare
    }

    fun getRejectionMessage(generalExp: Int, childcareExp: Int): String {
        return when {
            // The branches are checked in order, and the else branch is reached only when both
            // thresholds are met.
            generalExp < 5 && childcareExp < 2 -> resDataSource.getString(R.string.rejection_missing_all_experience)
            childcareExp < 2 && generalExp >= 5 -> resDataSource.getString(R.string.rejection_missing_childcare_experience)
            childcareExp >= 2 && generalExp < 5 -> resDataSource.getString(R.string.rejection_missing_caregiving_experience)
            else -> resDataSource.getString(R.string.decline_reason_unqualified)
        }
    }

    // Proceeding requires at least 5 years of caregiving and 2 years of childcare experience.
    fun validateExperience(generalExp: Int, childcareExp: Int) {
        if (generalExp >= 5 && childcareExp >= 2) {
            _canProceed.value = true
            return
        }
        // On failure only errorMessage changes, and canProceed keeps its earlier value.
        _errorMessage.value = buildMissingExperienceText(generalExp, childcareExp)
    }

    val canProceed: LiveData<Boolean> = _canProceed

    val errorMessage: LiveData<String> = _errorMessage
}
