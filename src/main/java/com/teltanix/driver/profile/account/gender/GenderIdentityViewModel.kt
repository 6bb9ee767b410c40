/*
 * Holds the saved gender and the newly selected gender for the gender screen, and decides whether
 * they differ. The saved value is read once from the SavedStateHandle and pushed to gender for
 * display. It is also the baseline for isDirty and confirmDiscardIfNeeded.
 */
package com.teltanix.driver.profile.account.gender

import android.app.Application
import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.teltanix.driver.R
import app.resource.StringFormatter
import us.cylevik.client.data.UserGender
import us.cylevik.common.dialog.confirm.ConfirmActionDialogFragment
import app.viewmodel.ErrorHandlingViewModel

class GenderIdentityViewModel @ViewModelInject constructor(
    application: Application,
    @Assisted handle: SavedStateHandle,
    private val repo: StringFormatter,
) : ErrorHandlingViewModel(application) {

    private val mutableConfirmDialog = MutableLiveData<ConfirmActionDialogFragment.Model>()
    val confirmDialogLiveData: LiveData<ConfirmActionDialogFragment.Model> =
        mutableConfirmDialog

    private val mutableGender = MutableLiveData<UserGender>()
    val gender: LiveData<UserGender> = mutableGender

    /**
     * Read once under driver_gender. It is null when the handle has no entry, and in that case
     * gender never gets a value from here.
     */
    private val savedGender = handle.get<UserGender?>(SAVED_GENDER)
    private var selectedGender: UserGender? = null

    init {
        savedGender?.let { mutableGender.value = it }
    }

    fun setSelectedGender(gender: UserGender) {
        selectedGender = gender
    }

    /**
     * Example: saved MALE and selected FEMALE gives true; selected MALE, or nothing selected yet,
     * gives false.
     */
    fun isDirty(): Boolean = selectedGender != null && selectedGender != savedGender

    private fun hasPendingChanges(): Boolean = selectedGender != null && selectedGender != savedGender

    /**
     * Returns true and posts a dialog model only when a selection differs from the saved gender.
     * The model holds the question, the message, and the save and discard labels, and the caller
     * then holds back its own action.
     */
    fun confirmDiscardIfNeeded(): Boolean {
        val pending = hasPendingChanges()
        if (pending) {
            mutableConfirmDialog.value = ConfirmActionDialogFragment.Model(
                repo.format(R.string.save_changes_question),
                repo.format(R.string.confirm_discard_changes),
                repo.format(R.string.save),
                repo.format(R.string.discard_changes_cap),
            )
        }
        return pending
    }

    companion object {
        private const val SAVED_GENDER = "driver_gender"
    }
}
