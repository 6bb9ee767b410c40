/*
 * Runs the rider pickup screen, where the driver ticks three checks (secret word, birthday,
 * meeting the rider) before a confirm slider appears; sliding it returns a RiderResult to the
 * caller. The createIntent function packs the rider as JSON together with the notes and a
 * confirmed flag. On start, initialize unpacks these into the view model, and the observed rider
 * UI model drives bindRider. Each toggle writes its flag to the view model and then calls
 * updateConfirmState, which reads all three flags back. The help flow is launched for a result,
 * and a cancellation or no-show removal there is passed back to the caller.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.base.CommonMvvmActivity
import com.teltanix.driver.tripInProgress.contact.view.CyreLixActivity
import com.teltanix.driver.tripInProgress.flowHandleRiders.model.RiderResult
import com.teltanix.driver.tripInProgress.selneRia.SelneRiaActivity
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import com.teltanix.driver.util.DriverPreferences
import com.squareup.picasso.Picasso

import common.CircleCropTransform
import common.StringUtility
import app.binding.RiderPickUpBinding as ActivityRiderPickUpBinding
import json.GsonHolder
import listeners.ClickHandler
import numbers.IntDefaults
import session.TripSessionStore
import uimodel.RiderPickUpUiModel
import utils.ResourceUtils
import utils.ScreenTracker
import utils.StringNormalizer
import utils.StringUtils
import utils.ViewExtensions
import validation.UrlValidator
import com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.RiderPickUpViewModel

import us.cylevik.common.activity.FullScreenImage

class RiderPickUpActivity : CommonMvvmActivity<RiderPickUpViewModel>() {

    /**
     * Obtained through ViewModelProvider and scoped to this activity, so the same instance
     * outlives configuration changes.
     */
    override fun createViewModel(): RiderPickUpViewModel {
        return ViewModelProvider(this)[RiderPickUpViewModel::class.java]
    }

    /**
     * The binding is inflated on first access, which is setContentView in onCreate. Unsynchronized
     * laziness is enough because views are only touched on the main thread.
     */
    private val binding: ActivityRiderPickUpBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRiderPickUpBinding.inflate(layoutInflater)
    }

    /**
     * Holds three tag slots; bindRider fills them in order and drops any tags past the third.
     */
    private val tagViews by lazy {
        arrayOf(
            binding.tag1,
            binding.tag2,
            binding.tag3
        )
    }

    /**
     * Gives the edge length in pixels of the square that Picasso resizes the rider photo to.
     */
    private val imageSize by lazy {
        ResourceUtils.dimensionPixelSize(this, R.dimen.rider_pickup_img_size)
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val showFlowLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleFlowResult(it)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Reverses the entry animation: this screen slides down while the one beneath fades in.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)

        initialize()
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(this, "TripFlowRiderPickUp")
    }

    override fun observeTagData() {
        super.observeTagData()
        // When the view model has no rider UI model, nothing is observed and the screen stays
        // unbound.
        viewModel().riderUiModel()?.observe(this, Observer { bindRider(it) })
    }

    /**
     * Joins the non-null notes in pickup, location, waypoint order with a blank line between them.
     * For example, pickup "Gate B" plus waypoint "Side door" gives "Gate B\n\nSide door". When all
     * three are null the joined string is empty and goes through emptyToNull, and bindRider only
     * sets notes on a non-null result.
     */
    private fun joinNotes(locationNotes: String?, pickupNotes: String?, waypointNotes: String?): String? {
        return StringNormalizer.emptyToNull(
            listOfNotNull(pickupNotes, locationNotes, waypointNotes).joinToString("\n\n")
        )
    }

    private fun toggleBirthday() {
        // The new state is stored in the view model before updateConfirmState runs, because that
        // method reads all three flags from the view model rather than from the views.
        val isChecked = !viewModel().isBirthdayConfirmed()
        setCheckState(binding.birthdayTv, binding.birthdayCheckMark, isChecked)
        viewModel().setBirthdayConfirmed(isChecked)
        updateConfirmState()
    }

    private fun openContact() {
        // Falls back to an empty label when no rider is set.
        val riderLabel = viewModel().rider()?.nameFull() ?: ""
        CyreLixActivity.start(
            TripSessionStore.currentTrip(),
            riderLabel,
            this
        )
    }

    private fun toggleSecretWord() {
        val isChecked = !viewModel().isSecretWordConfirmed()
        setCheckState(binding.secretWordTv, binding.codeCheckMark, isChecked)
        viewModel().setSecretWordConfirmed(isChecked)
        updateConfirmState()
    }

    private fun finishWithRider() {
        val data = Intent()
        GsonHolder.putJsonExtra(
            data,
            "rider_result",
            RiderResult(
                riderId = IntDefaults.orZero(viewModel().rider()?.id),
                confirmed = true
            )
        )
        setResult(RESULT_OK, data)
        finish()
    }

    private fun goBack() {
        onBackPressed()
    }

    private fun openHelpWithPickUp() {
        // Whatever this flow returns is handled in handleFlowResult.
        showFlowLauncher.launch(
            SelneRiaActivity.newIntent(
                applicationContext,
                viewModel().helpWithPickUpUiModel()
            )
        )
    }

    private fun toggleMeetRider() {
        val isChecked = !viewModel().isRiderMet()
        // Unlike the two text checks, the card draws its own checked state instead of going
        // through setCheckState.
        binding.meetRiderCard.setAsChecked(isChecked)
        viewModel().setRiderMet(isChecked)
        updateConfirmState()
    }

    private fun openFullScreenImage() {
        // Taps on the photo do nothing unless the rider image URL passes validation.
        if (!UrlValidator.isValid(viewModel().riderImageUrl())) return

        FullScreenImage.show(
            binding.riderImage,
            this,
            viewModel().riderImageUrl()
        )
    }

    /**
     * Only an OK result carrying one of the two flags closes this screen; any other result leaves
     * it open. A ride cancellation forwards the help flow's own intent unchanged. A no-show
     * removal replaces it with a fresh intent asking the caller to refresh its list.
     */
    private fun handleFlowResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data?.getBooleanExtra("ride_canceled", false) == true) {
                setResult(Activity.RESULT_OK, result.data)
                finish()
            } else if (result.data?.getBooleanExtra("no_show_rider_removed", false) == true) {
                val data = Intent().apply {
                    putExtra("list_needs_refresh", true)
                }
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    private fun bindRider(data: RiderPickUpUiModel) {
        binding.toolbar.text = "${data.fullName} ${getString(R.string.pickup_noun)}"
        binding.riderName.text = data.fullName

        // A placeholder resource of -1 means none, so the view keeps whatever image it already
        // shows.
        if (StringUtils.isEmptyOrNull(data.imageUrl)) {
            if (data.placeholderImageRes != -1) {
                binding.riderImage.setImageResource(data.placeholderImageRes)
            }
        } else {
            // Loads the photo cropped to a circle and sized to imageSize square, showing ic_female
            // until it arrives.
            Picasso.get().load(data.imageUrl)
                .transform(CircleCropTransform())
                .resize(imageSize, imageSize)
                .placeholder(R.drawable.ic_female)
                .into(binding.riderImage)
        }

        // Slots without a matching tag are left as they are, since only filled slots are shown.
        data.tags?.forEachIndexed { index, s ->
            if (index < tagViews.size) {
                tagViews[index].text = s
                ViewExtensions.show(tagViews[index])
            }
        }

        binding.footerText.text = getString(R.string.rider_pickup_footer, data.firstName)
        binding.helpButton.text = getString(R.string.trouble_locating_name, data.firstName)
        binding.secretWordTv.text = formatStyledText(getString(R.string.provide_secret_word), data.secretWord)
        binding.birthdayTv.text = formatStyledText(getString(R.string.ask_for_birthday), data.birthday)
        binding.meetRiderCard.setHeader(getString(R.string.meet_name, data.firstName))

        joinNotes(data.riderLocationNotes, data.pickupNotes, data.waypointNotes)?.let {
            binding.meetRiderCard.setNotes(it)
        }

        // For a rider already confirmed, every check and the slider are shown as done. This only
        // changes the views; the view model's three flags are not set here.
        if (data.isConfirmed) {
            markConfirmed()
        }
    }

    private fun markConfirmed() {
        setCheckState(binding.secretWordTv, binding.codeCheckMark, true)
        setCheckState(binding.birthdayTv, binding.birthdayCheckMark, true)
        binding.meetRiderCard.setAsChecked(true)
        binding.confirmSliderButton.setConfirmed()
        ViewExtensions.show(binding.confirmSliderButton)
        ViewExtensions.hide(binding.footerText)
    }

    private fun initialize() {
        // A missing confirmed extra defaults to false, and missing notes arrive as null because
        // createIntent omits null notes.
        viewModel().setConfirmed(intent.getBooleanExtra("confirmed", false))
        viewModel().setRiderLocationNotes(intent.getStringExtra("rider_location_notes"))
        viewModel().setWaypointNotes(intent.getStringExtra("waypoint_notes"))
        // Parses the rider JSON through the type token; without a rider_data extra the rider is
        // set to null.
        viewModel().setRider(
            intent?.getStringExtra("rider_data")?.let {
                GsonHolder.gson().fromJson<SimpleRider>(it, SimpleRiderTypeToken().getType())
            }
        )

        binding.confirmSliderButton.confirmedEvent().observe(this) {
            // Finishing is posted 100 ms after the slider reports confirmation.
            binding.confirmSliderButton.postDelayed({ finishWithRider() }, 100)
        }

        binding.backButton.setOnClickListener { goBack() }
        binding.contactButton.setOnClickListener { openContact() }
        binding.riderImage.setOnClickListener { openFullScreenImage() }
        binding.meetRiderCard.setOnClickListener { toggleMeetRider() }

        // A single lambda serves both the label and its checkmark, so tapping either toggles the
        // same flag.
        val onSecretWordClick: (View) -> Unit = { toggleSecretWord() }
        binding.secretWordTv.setOnClickListener(ClickHandler(onSecretWordClick))
        binding.codeCheckMark.setOnClickListener(ClickHandler(onSecretWordClick))

        val onBirthdayClick: (View) -> Unit = { toggleBirthday() }
        binding.birthdayTv.setOnClickListener(ClickHandler(onBirthdayClick))
        binding.birthdayCheckMark.setOnClickListener(ClickHandler(onBirthdayClick))

        binding.helpButton.setOnClickListener { openHelpWithPickUp() }
    }

    // Plays the slider hint once, then remembers that it was shown.
    private fun requestLocationIfNeeded() {
        // The hint check runs 100 ms later; the stored preference keeps the hint to a single
        // showing across visits to this screen.
        val handler = Handler()
        val runnable = Runnable {
            val helper = DriverPreferences
            if (!helper.isSliderHintShown(this)) {
                binding.confirmSliderButton.showHint()
                helper.setSliderHintShown(true, this)
            }
        }
        handler.postDelayed(runnable, 100)
    }

    /**
     * Builds two lines from the "%1\n%2" pattern, with the prompt in the body style on the first
     * and the value in the bold headline style on the second.
     */
    private fun formatStyledText(template: String, value: String): CharSequence {
        return StringUtility.simpleFormat(
            applicationContext,
            "%1\n%2",
            arrayOf(template, value),
            arrayOf(R.style.Body_MineShaftBlue_Centra2, R.style.HeadLine_SM_MineShaft_Centra2Bold).toIntArray()
        )
    }

    private fun updateConfirmState() {
        // The slider appears only when all three flags are true. For example, secret word and
        // birthday checked with the rider not yet met resets the slider, hides it and shows the
        // footer again.
        if (viewModel().isBirthdayConfirmed() && viewModel().isSecretWordConfirmed() && viewModel().isRiderMet()) {
            ViewExtensions.show(binding.confirmSliderButton)
            ViewExtensions.hide(binding.footerText)
            requestLocationIfNeeded()
        } else {
            binding.confirmSliderButton.setConfirmed(false)
            ViewExtensions.hide(binding.confirmSliderButton)
            ViewExtensions.show(binding.footerText)
        }
    }

    fun setCheckState(
        title: View,
        checkmark: ImageView,
        isChecked: Boolean
    ) {
        // A checked item gets a green background and a filled check; an unchecked one gets a blue
        // background and a grey outline.
        val bg = if (isChecked) {
            R.drawable.solid_rectangle_rounded_green_ice_4
        } else {
            R.drawable.solid_rectangle_rounded_blue_link_water_4
        }

        checkmark.setImageResource(
            if (isChecked) {
                R.drawable.check_circle_green
            } else {
                R.drawable.outline_casper_grey
            }
        )
        title.setBackgroundResource(bg)
    }

    /**
     * Carries the SimpleRider type to Gson for deserializing the rider_data extra.
     */
    private class SimpleRiderTypeToken : TypeToken<SimpleRider>()

    companion object Launcher {
        fun createIntent(
            context: Context,
            rider: SimpleRider,
            riderLocationNotes: String?,
            waypointNotes: String?,
            riderConfirmed: Boolean
        ): Intent {
            // Null notes are left out of the intent rather than stored as null. The rider is
            // stored as JSON under rider_data, the key initialize reads back.
            return Intent(context, RiderPickUpActivity::class.java).apply {
                riderLocationNotes?.let { putExtra("rider_location_notes", it) }
                waypointNotes?.let { putExtra("waypoint_notes", it) }
                putExtra("confirmed", riderConfirmed)
                GsonHolder.putJsonExtra(this, "rider_data", rider)
            }
        }
    }
}
