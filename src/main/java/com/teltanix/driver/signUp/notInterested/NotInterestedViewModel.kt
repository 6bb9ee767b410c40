/*
 * Holds the user's answer on the not-interested screen and reports it to analytics. The selected
 * index is written to both a field and SavedStateHandle. restoreSelectedIndex reads it back and
 * publishes it through the LiveData, so observers can reselect after the process is restored.
 * setReason keeps typed text, which submitNoLongerInterested sends when the item has viewType 2;
 * any other item sends its description.
 */
package com.teltanix.driver.signUp.notInterested

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.analytics.events3.NoLongerInterestedResponse
import app.list.item.ListItemModel
import app.viewmodel.ErrorHandlingViewModel
import extensions.getAnalytics

class NotInterestedViewModel(application: Application, private val savedState: SavedStateHandle) :
    ErrorHandlingViewModel(application) {
    private val selectedIndexKey = "selected_index"
    /**
     * Only restoreSelectedIndex posts here; saveSelectedIndex does not, so observers hear only
     * restored values.
     */
    private val selectedIndexLiveData = MutableLiveData<Int>()
    private var selectedIndex: Int? = null
    private var reason: String? = null

    fun saveSelectedIndex(index: Int) {
        selectedIndex = index
        // SavedStateHandle keeps the index across process death, unlike the plain field.
        savedState.set(selectedIndexKey, index)
    }

    fun restoreSelectedIndex() {
        // If nothing was saved, neither the field nor the LiveData changes.
        savedState.get<Int>(selectedIndexKey)?.let { it ->
            selectedIndex = it
            selectedIndexLiveData.value = it
        }
    }

    fun submitNoLongerInterested(item: ListItemModel) {
        getAnalytics().sendScreen(
            NoLongerInterestedResponse(
                mapOf(
                    "noLongerInterested" to (
                        // this view type reports the typed reason instead of the item's description
                        if (item.viewType == 2) {
                            // A null reason is sent as an empty string.
                            reason ?: ""
                        } else item.description
                        )
                )
            )
        )
    }

    fun getSelectedIndexLiveData(): LiveData<Int> = selectedIndexLiveData

    fun setReason(reason: String?) {
        // Kept only in memory, not in saved state, so it is lost if the process dies.
        this.reason = reason
    }
}
