/*
 * Keeps the contact-info screen's input in a SavedStateHandle so it survives process death, and
 * exposes it to the fragment as LiveData. restoreInput is the only path that fills the LiveData,
 * merging saved input with the flow's contact info and the stored referred-by code. The save
 * methods write only saved state and never post to the LiveData.
 */
package com.teltanix.driver.signUp.contactInfo

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.teltanix.driver.signUp.contactInfo.model.ContactInfo
import com.teltanix.driver.signUp.enums.DriverReferrerSource
import com.teltanix.driver.util.AppLogger
import com.teltanix.driver.util.DriverPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import resetdialog.DataResetViewModel
import app.extensions2.emptyToNull

@HiltViewModel
class SignUpContactInfoViewModel @Inject constructor(application: Application,
                                                     private val savedState: SavedStateHandle,
                                                     private val insecurePrefs: DriverPreferences): DataResetViewModel(application) {

    private val FIRST_NAME_KEY = "first_name"
    private val LAST_NAME_KEY = "last_name"
    private val REFERRER_KEY = "referrer"
    private val REFERRAL_CODE_KEY = "referralCode"

    /**
     * Kept in a field as well as in saved state because submission reads it through getReferrer;
     * it is set by restoreInput and saveReferrer.
     */
    private var selectedReferrer: DriverReferrerSource? = null

    private val firstNameLiveData = MutableLiveData<String?>()

    private val lastNameLiveData = MutableLiveData<String?>()

    private val referrerLiveData = MutableLiveData<DriverReferrerSource?>()

    private val referralCodeLiveData = MutableLiveData<String?>()

    /**
     * Any key that was never saved yields null for that field.
     */
    private fun readSavedContactInfo(): ContactInfo {
        return ContactInfo(
            firstName = savedState.get(FIRST_NAME_KEY),
            lastName = savedState.get(LAST_NAME_KEY),
            referrer = savedState.get(REFERRER_KEY),
            referralCode = savedState.get(REFERRAL_CODE_KEY)
        )
    }

    fun hasRequiredNames(firstName: String, lastName: String): Boolean {
        return firstName.trim().isNotEmpty() && lastName.trim().isNotEmpty()
    }

    // Input saved in this screen's state wins over the contact info kept by the sign-up flow.
    fun restoreInput(fromState: ContactInfo) {
        val savedInput = readSavedContactInfo()
        // Names pass through emptyToNull so that an empty saved name falls back to the flow's
        // value.
        val firstName = savedInput.firstName?.emptyToNull() ?: fromState.firstName
        val lastName = savedInput.lastName?.emptyToNull() ?: fromState.lastName
        selectedReferrer = savedInput.referrer ?: fromState.referrer
        // Falls back from the saved code to the flow's code, then to the referred-by code in
        // preferences. Unlike the names, an empty saved code still wins, for example after the
        // user cleared the field.
        val referralCode = savedInput.referralCode ?: fromState.referralCode ?: insecurePrefs.getSignUpReferredByCode()
        // Only non-null values are posted, so a missing value leaves the field's current text
        // untouched.
        firstName?.run { firstNameLiveData.value = this }
        lastName?.run { lastNameLiveData.value = this }
        selectedReferrer?.run { referrerLiveData.value = this }
        referralCode?.run { referralCodeLiveData.value = this }
        AppLogger.logSignUp(
            "SignUpContactInfoViewModel.restoreInput() - firstName = ${firstName}, lastName = ${lastName}, referrer = ${selectedReferrer?.name}, referral code = $referralCode"
        )
    }

    fun matchesReferralCode(currentCode: String): Boolean {
        // Returns false when no code is stored; for example a stored " ABC1" and a typed "ABC1 "
        // match after trimming, while a blank value on either side never matches.
        val propCode = insecurePrefs.getSignUpReferredByCode() ?: return false
        if(currentCode.isBlank() || propCode.isBlank()) return false
        return currentCode.trim() == propCode.trim()
    }

    fun saveFirstName(firstName: String) {
        savedState[FIRST_NAME_KEY] = firstName
    }

    fun saveLastName(lastName: String) {
        savedState[LAST_NAME_KEY] = lastName
    }

    fun saveReferralCode(code: String) {
        savedState[REFERRAL_CODE_KEY] = code
    }

    fun saveReferrer(referrer: DriverReferrerSource) {
        savedState[REFERRER_KEY] = referrer
        selectedReferrer = referrer
    }

    fun getReferrer(): DriverReferrerSource? {
        return selectedReferrer
    }

    fun getFirstNameLiveData(): LiveData<String?> {
        return firstNameLiveData
    }

    fun getLastNameLiveData(): LiveData<String?> {
        return lastNameLiveData
    }

    fun getReferralCodeLiveData(): LiveData<String?> {
        return referralCodeLiveData
    }

    fun getReferrerLiveData(): LiveData<DriverReferrerSource?> {
        return referrerLiveData
    }
}
