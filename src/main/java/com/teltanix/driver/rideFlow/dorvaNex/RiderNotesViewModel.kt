/*
 * Gives the rider notes screen its set-up model. The init reads the model from the
 * SavedStateHandle under "set_up_model" and fails at once with IllegalArgumentException if it is
 * absent. It also records one rider-notes-viewed analytics event per view model instance.
 */
package com.teltanix.driver.rideFlow.dorvaNex

import trip.analytics.TripAnalyticsTracker
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.teltanix.driver.rideFlow.dorvaNex.DorvaNexActivity.UiSetUpModel
import app.viewmodel.ErrorHandlingViewModel

class RiderNotesViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    navAnalytics: TripAnalyticsTracker
) : ErrorHandlingViewModel(application) {

  private val mutableUiModel = MutableLiveData<UiSetUpModel?>()
  val uiModel: LiveData<UiSetUpModel?>
    get() = mutableUiModel

  init {
    mutableUiModel.value = readUiSetUpModel()
    navAnalytics.trackRiderNotesViewed()
  }

  /**
   * Writing the model back under the same key keeps it in saved state, so it can be restored when
   * the process is recreated.
   */
  private fun readUiSetUpModel() = requireNotNull(savedStateHandle.get<UiSetUpModel>("set_up_model")) {
    "DorvaNexActivity.UiSetUpModel is required."
  }.also { model ->
    savedStateHandle["set_up_model"] = model
  }
}
