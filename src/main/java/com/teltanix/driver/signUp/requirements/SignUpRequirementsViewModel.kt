/*
 * Keeps the checklist state for the requirements screen. Checked row indices are stored in a
 * SavedStateHandle so they survive recreation, and a confirmed event tells the screen to check
 * every row. It also reports checkbox taps to analytics and limits help-icon taps to one per
 * interval.
 */
package com.teltanix.driver.signUp.requirements

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import resetdialog.DataResetViewModel
import extensions.getDriverApp
import app.analytics.events3.TappedEligibilityCheckmark

class SignUpRequirementsViewModel(
    application: Application,
    private val savedState: SavedStateHandle
) : DataResetViewModel(application) {

    // Debounce taps to prevent multiple launches
    private var lastTapTime = System.currentTimeMillis()
    private val debounceIntervalMs = 1000L

    /**
     * Reports the row one-based, so row 0 is sent as 1.
     */
    fun trackCheckboxTapped(index: Int) {
        val event = TappedEligibilityCheckmark(
            mapOf("eligibilityCheckbox" to index.plus(1))
        )
        getDriverApp().analytics.track(event)
    }

    /**
     * lastTapTime starts at construction, so taps in the first second are rejected too. Created at
     * 5000, a tap at 5600 gives 600, which is rejected; a tap at 6200 gives 1200, which is allowed
     * and sets lastTapTime to 6200. Rejected taps do not move the timer.
     */
    fun shouldAllowTap(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTapTime > debounceIntervalMs) {
            lastTapTime = currentTime
            return true
        }
        return false
    }

    private val selectedIndicesKey = "selected_indices"

    /**
     * true posts the confirmed event and ignores saved indices. false re-posts the saved list only
     * if one exists, so a fresh screen posts nothing.
     */
    fun restoreOrReset(isReset: Boolean) {
        if (isReset) {
            resetEvent2.value = true
            return
        }
        val savedIndices = savedState.get<List<Int>>(selectedIndicesKey)
        if (savedIndices != null) {
            _selectedIndices.value = savedIndices
        }
    }

    fun saveSelectedIndices(indices: List<Int>) {
        savedState[selectedIndicesKey] = indices.toList()
    }

    private val _selectedIndices = MutableLiveData<List<Int>>()
    val selectedIndices: LiveData<List<Int>> = _selectedIndices

    private val resetEvent2 = MutableLiveData<Boolean>()
    /**
     * restoreOrReset is the only writer of this event and always sets it to true.
     */
    val requirementsConfirmedEvent: LiveData<Boolean> get() = resetEvent2

}
