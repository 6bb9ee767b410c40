/*
 * Holds the state behind the rider pick-up screen: the rider, the notes and confirmed flag set by
 * the activity, and the three check flags the activity toggles. applyRider turns a rider into a
 * RiderProfile and publishes it on uiModelLiveData. Because confirmed and the notes are read at
 * that moment, their setters must run first. The class also builds the model for the
 * help-with-pick-up screen and the web view model for the help page.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.ErrorHandlingViewModel
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.selneRia.model.HelpWithPickUpUiModel
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import app.extensions.intOrZero
import app.extensions2.genderIconRes
import app.extensions2.genderLabelRes
import rider.tags.RiderTagBuilder
import app.rider.RiderProfile
import us.cylevik.client.data.UserGender
import us.cylevik.common.web.WebViewActivity
import app.assets.DateTimeUtils

class RiderPickUpViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
) : ErrorHandlingViewModel(application) {

    private val uiModelLiveData = MutableLiveData<RiderProfile>()

    private var riderLocationNotes: String? = null
    private var waypointNotes: String? = null

    private var confirmed = false

    /**
     * A null rider clears the stored rider but publishes nothing, so the screen keeps whatever it
     * last rendered.
     */
    fun applyRider(rider: SimpleRider?) {
        this.rider = rider
        rider?.let { bindRider(it) }
    }

    private fun bindRider(rider: SimpleRider) {
        photoUrl = rider.imageUrl
        // The pick_up_time key is the one createIntent uses for the scheduled time. If it is
        // absent, the toolbar shows the title with an empty time.
        val pickUpTime = savedStateHandle.get<String>("pick_up_time")
        uiModelLiveData.value = buildProfile(rider, pickUpTime)
    }

    /**
     * This snapshots the view model's confirmed flag and notes at call time, so later setter calls
     * are not reflected until the next build.
     */
    fun buildProfile(rider: SimpleRider, pickUpTime: String?): RiderProfile {
        return rider.run {
            val genderIcon = gender.genderIconRes()
            val pickupType =
                getFormattedString(
                    R.string.anchor_type_scheduled_for_time,
                    getString2(R.string.pickup_noun),
                    pickUpTime.orEmpty()
                )
            val riderGender =
                getString(gender.genderLabelRes())
            val ageLabel = getFormattedString(R.string.age_number, DateTimeUtils.daysFromToday(birthday))
            val riderImageUrl = imageUrl
            // The display name is built from the untrimmed parts, while firstName is trimmed. For
            // example, "Ann " and "Lee" give the display name "Ann  Lee" and the first name "Ann".
            val fullName = "$firstName $lastName"
            val trimmedFirstName = firstName.trim()
            val isConfirmed = this@RiderPickUpViewModel.confirmed
            val dorvaNex = notes
            val locationNotes = this@RiderPickUpViewModel.riderLocationNotes
            val waypointNotesValue = this@RiderPickUpViewModel.waypointNotes
            val tags = RiderTagBuilder.fromSimpleRider(this, getApplication<Application>())
            val secretWord = codeWord
            // A missing birthday gives an empty string rather than null.
            val dob = birthday?.toString("MMM d").orEmpty()
            val riderDescription = "$riderGender • $ageLabel"

            RiderProfile(
                imageRes = genderIcon,
                imageUrl = riderImageUrl,
                displayName = fullName,
                firstName = trimmedFirstName,
                tags = tags,
                notes = dorvaNex,
                riderLocationNotes = locationNotes,
                waypointNotes = waypointNotesValue,
                secretWord = secretWord,
                birthday = dob,
                confirmed = isConfirmed,
                toolbarTitle = pickupType,
                riderDescription = riderDescription
            )
        }
    }

    /**
     * Missing rider data falls back to defaults: an empty name and uuid, id 0, and NON_BINARY
     * gender. The notes come from this view model's own fields, not from the intent.
     */
    fun buildHelpWithPickUpModel(): HelpWithPickUpUiModel {
        return HelpWithPickUpUiModel(
            riderName = rider?.firstName.orEmpty().trim(),
            riderLocationNotes = riderLocationNotes,
            dorvaNex = rider?.notes,
            waypointNotes = waypointNotes,
            riderId = rider?.id.intOrZero(),
            riderUuid = rider?.uuid.orEmpty(),
            riderAge = DateTimeUtils.daysFromToday(rider?.birthday),
            gender = rider?.gender ?: UserGender.NON_BINARY,
        )
    }

    fun showHelpWebView() {
        // This publishes through the inherited mutableWebViewUi rather than opening the page
        // directly.
        mutableWebViewUi.value = WebViewActivity.UiModel(
            url = "https://help.example/en_us/performing-a-ride-step-5-collect-each-" +
                    "rider-ryL_JrJHc",
            title = getString2(R.string.picking_up_a_rider),
            allowBackNavigation = true,
        )
    }

    /**
     * Set only by bindRider, from the rider's image URL.
     */
    var photoUrl: String? = null
        private set
    /**
     * The activity reads and flips these three flags directly, and updateFooterEnabled needs all
     * of them true.
     */
    var isBirthdayChecked = false
    var isSecretWordChecked = false
    var isMeetChecked = false
    var rider: SimpleRider? = null
        private set
    val uiModelLiveDataPublic: LiveData<RiderProfile> get() = uiModelLiveData

    fun setRiderLocationNotes(value: String?) {
        riderLocationNotes = value
    }

    fun setWaypointNotes(value: String?) {
        waypointNotes = value
    }

    // A confirmed rider starts with the secret word and birthday already checked.
    fun setConfirmed(value: Boolean) {
        confirmed = value
        isSecretWordChecked = value
        isBirthdayChecked = value
    }

    companion object
}
