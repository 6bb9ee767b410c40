/*
 * Shows one rider's pick-up card and lets the driver confirm the pick-up once the secret word,
 * birthday and meet checks are all ticked. The caller builds the launch intent with createIntent.
 * setupViews copies those extras into RiderPickUpViewModel, the view model publishes a
 * RiderProfile, and observeViewModel passes it to renderRider to fill the views. The check state
 * lives in the view model's three flags; the toggle methods flip them, and together they gate the
 * confirm button. Confirming returns a JSON rider result, and the help screen opened through
 * helpLauncher can also close this screen with its own result.
 */
package com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import extensions.driverApp
import com.google.gson.reflect.TypeToken
import com.teltanix.driver.R
import com.teltanix.driver.tripInProgress.contact.view.CyreLixActivity
import com.teltanix.driver.tripInProgress.contactSupport.ContactSupportActivity
import com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp.model.RiderResult
import com.teltanix.driver.tripInProgress.selneRia.SelneRiaActivity
import com.teltanix.driver.tripInProgress.overview.model.SimpleRider
import com.squareup.picasso.Picasso
import app.extensions.intOrZero
import dagger.hilt.android.AndroidEntryPoint
import app.binding.RiderPickUpBinding as ActivityRiderPickUpBinding
import app.extensions2.hide
import extensions.isNullOrEmptyText as isEmptyOrNull
import app.extensions2.lazyColor
import app.extensions2.lazyDimen
import app.extensions2.logScreenView
import app.extensions2.emptyToNull
import app.extensions2.colorSubstring
import app.extensions2.show as visible
import app.trip.state.TripStateManager
import app.rider.RiderProfile
import us.cylevik.client.gson.GsonHelper
import us.cylevik.common.activity.FullScreenImage
import app.assets.HomeRepository
import app.assets.TextHelper
import app.trip.state2.TripStateFormatter

@AndroidEntryPoint
class RiderPickUpActivity : Hilt_RiderPickUpActivity<RiderPickUpViewModel>() {
    companion object {
        fun createIntent(
            context: Context,
            rider: SimpleRider,
            riderLocationNotes: String?,
            waypointNotes: String?,
            confirmed: Boolean,
            scheduledPickUpTime: String
        ): Intent {
            // Null notes are left out of the intent, so getStringExtra in setupViews returns null
            // for them, and combineNotes then drops them.
            return Intent(context, RiderPickUpActivity::class.java).apply {
                putExtra("confirmed", confirmed)
                riderLocationNotes?.let { putExtra("rider_location_notes", it) }
                waypointNotes?.let { putExtra("waypoint_notes", it) }
                // The rider travels as JSON under rider_data, and setupViews reads it back with a
                // matching TypeToken.
                GsonHelper.putJsonExtra(this, "rider_data", rider)
                putExtra("pick_up_time", scheduledPickUpTime)
            }
        }
    }

    /**
     * Inflation needs the activity's layoutInflater, so the first access must come no earlier than
     * onCreate. The NONE mode fits because views are only touched on the main thread.
     */
    private val binding: ActivityRiderPickUpBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRiderPickUpBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): RiderPickUpViewModel {
        return ViewModelProvider(this).get(RiderPickUpViewModel::class.java)
    }

    private val riderImageSize by lazyDimen(R.dimen.rider_pickup_img_size)

    private val themeColor by lazyColor(R.color.theme)

    /**
     * The custom exit animation is applied here. goBack routes through this method so the close
     * button gets the same slide-out as the system back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
    }

    /**
     * The launcher is registered while the activity is being constructed because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    private val helpLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleActivityResult(result) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The slide-in from the bottom pairs with the slide-out in onBackPressed.
        overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)
        setContentView(binding.root)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        logScreenView("TripFlowRiderPickUp")
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each profile the view model publishes redraws the whole card, including the confirmed
        // state.
        viewModel.uiModelLiveDataPublic.observe(this) { model ->
            renderRider(model)
        }
    }

    /**
     * The confirmed flag and the notes must be set before applyRider, because buildProfile reads
     * them when it builds the profile. A setter called afterwards would not reach the published
     * profile.
     */
    private fun setupViews() {
        viewModel.setConfirmed(intent.getBooleanExtra("confirmed", false))
        viewModel.setRiderLocationNotes(intent.getStringExtra("rider_location_notes"))
        viewModel.setWaypointNotes(intent.getStringExtra("waypoint_notes"))
        viewModel.applyRider(
            intent?.getStringExtra("rider_data")?.let {
                GsonHelper.gson.fromJson<SimpleRider>(it, object : TypeToken<SimpleRider>() {}.type)
            }
        )

        val contactSupport = getString(R.string.contact_support_cap)
        binding.contactSupportButton.colorSubstring(themeColor, contactSupport)

        with(binding) {
            exitButton.setOnClickListener { goBack() }
            callButton.setOnClickListener { contactRider() }
            riderImage.setOnClickListener { openFullScreenPhoto() }
            meetCardContainer.setOnClickListener { toggleMeet() }
            secretWordTv.setOnClickListener { toggleSecretWord() }
            codeCheckMark.setOnClickListener { toggleSecretWord() }
            birthdayTv.setOnClickListener { toggleBirthday() }
            birthdayCheckMark.setOnClickListener { toggleBirthday() }
            noShowButton.setOnClickListener { openHelpWithPickUp() }
            faqIcon.setOnClickListener { viewModel.showHelpWebView() }
            confirmButton.setOnClickListener { returnRiderResult() }
            contactSupportButton.setOnClickListener {
                // When no trip is active, an empty string is passed as the trip id.
                startActivity(ContactSupportActivity.createIntent(driverApp, TripStateManager.getTripUuid().orEmpty()))
            }
        }
    }

    private fun goBack() = onBackPressed()

    private fun renderRider(profile: RiderProfile) {
        binding.run {
            toolbar.text = profile.toolbarTitle
            riderName.text = profile.displayName
            // A non-empty image URL wins. Otherwise the gender icon resource is used unless it is
            // -1, and in that case the image view is left unchanged.
            if (!profile.imageUrl.isEmptyOrNull()) {
                Picasso.get().load(profile.imageUrl)
                    .resize(riderImageSize, riderImageSize)
                    .transform(HomeRepository())
                    .placeholder(R.drawable.ic_female)
                    .into(riderImage)
            } else if (profile.imageRes != -1) {
                riderImage.setImageResource(profile.imageRes)
            }

            // Tags are only shown when present and are never hidden again here, so the layout's
            // default visibility covers the null case.
            profile.tags?.let {
                tagContainer.setTags(it)
                tagContainer.visible()
            }

            riderDescription.text = profile.riderDescription
            footerText.text = getString(R.string.rider_pickup_footer, profile.firstName)
            secretWordTv.text =
                formatHeaderBody(
                    getString(R.string.provide_secret_word, profile.firstName),
                    profile.secretWord
                )
            birthdayTv.text =
                formatHeaderBody(
                    getString(R.string.ask_for_birthday, profile.firstName),
                    profile.birthday
                )
            meetCardContainer.setHeader(
                getString(
                    R.string.meet_name,
                    profile.firstName
                )
            )

            combineNotes(profile.notes, profile.riderLocationNotes, profile.waypointNotes)?.let {
                meetCardContainer.setNotes(it)
            }

            // Only the views are switched to checked here; the view model's flags are the ones
            // setConfirmed already set.
            if (profile.confirmed) {
                applyConfirmed()
            }
        }
    }

    /**
     * Location notes come first, then rider notes, then waypoint notes, separated by a blank line.
     * Nulls are dropped but empty strings are kept. Example: dorvaNex "Shy", riderLocationNotes
     * "Gate B", waypointNotes null gives "Gate B\n\nShy". If all three are null the result is
     * null.
     */
    private fun combineNotes(
        dorvaNex: String?,
        riderLocationNotes: String?,
        waypointNotes: String?
    ): String? {
        return listOfNotNull(riderLocationNotes, dorvaNex, waypointNotes)
            .joinToString("\n\n")
            .emptyToNull()
    }

    // Header in the regular style, body in the bold headline style, on separate lines.
    private fun formatHeaderBody(header: String, body: String?): CharSequence {
        return TextHelper.formatWithTextAppearance(
            applicationContext,
            "%1\n%2",
            arrayOf(header, body),
            arrayOf(
                R.style.Body_MineShaftBlue_Centra2,
                R.style.HeadLine_SM_MineShaft_Centra2Bold
            ).toIntArray()
        )
    }

    /**
     * The new value is applied to the views and stored in the view model before
     * updateFooterEnabled runs, because that check reads the stored flags.
     */
    private fun toggleSecretWord() {
        viewModel.isSecretWordChecked
            .not()
            .also {
                setCheckState(binding.secretWordTv, binding.codeCheckMark, it)
                viewModel.isSecretWordChecked = it
                updateFooterEnabled()
            }
    }

    private fun toggleBirthday() {
        viewModel.isBirthdayChecked
            .not()
            .also {
                setCheckState(binding.birthdayTv, binding.birthdayCheckMark, it)
                viewModel.isBirthdayChecked = it
                updateFooterEnabled()
            }
    }

    /**
     * Confirm is enabled only when all three checks are on. For example, with the birthday and
     * secret word ticked but the meet card not ticked, it stays disabled.
     */
    private fun updateFooterEnabled() {
        binding.confirmButton.isEnabled =
            viewModel.isBirthdayChecked && viewModel.isSecretWordChecked && viewModel.isMeetChecked
    }

    /**
     * This works like toggleSecretWord, but the meet card draws its own checked state instead of
     * going through setCheckState.
     */
    private fun toggleMeet() {
        viewModel.isMeetChecked.not().also {
            binding.meetCardContainer.setAsChecked(it)
            viewModel.isMeetChecked = it
            updateFooterEnabled()
        }
    }

    /**
     * Switches the label background and the indicator icon together between the green checked look
     * and the grey-blue unchecked look.
     */
    fun setCheckState(label: View, indicator: ImageView, isChecked: Boolean) {
        val backgroundType = if (isChecked) {
            R.drawable.solid_rectangle_rounded_green_ice_4
        } else {
            R.drawable.solid_rectangle_rounded_blue_link_water_4
        }

        val indicatorRes = if (isChecked) {
            R.drawable.check_circle_green
        } else {
            R.drawable.outline_casper_grey
        }

        indicator.setImageResource(indicatorRes)
        label.setBackgroundResource(backgroundType)
    }

    /**
     * Used for a rider who was already confirmed: everything is shown as checked, confirm is
     * enabled without any taps, and the footer prompt is hidden.
     */
    private fun applyConfirmed() {
        with(binding) {
            setCheckState(secretWordTv, codeCheckMark, true)
            setCheckState(birthdayTv, birthdayCheckMark, true)
            meetCardContainer.setAsChecked(true)
            confirmButton.isEnabled = true
            footerText.hide()
        }
    }

    private fun contactRider() {
        val rider = viewModel.rider
        // When no rider is loaded, an empty name is passed on.
        val riderName = rider?.fullName.orEmpty()
        CyreLixActivity.startContact(
            TripStateManager.getTripUuid(),
            riderName,
            this
        )
    }

    private fun openFullScreenPhoto() {
        // photoUrl comes from bindRider, so before a rider is applied it is null and the tap does
        // nothing unless hasPhotoUrl accepts that.
        if (!TripStateFormatter.hasPhotoUrl(viewModel.photoUrl)) {
            return
        }

        FullScreenImage.startWithTransition(
            binding.riderImage,
            this@RiderPickUpActivity,
            viewModel.photoUrl
        )
    }

    /**
     * The result always reports confirmed = true. When no rider is loaded, the id falls back to 0.
     */
    private fun returnRiderResult() {
        val result = Intent()
        GsonHelper.putJsonExtra(
            result,
            "rider_result",
            RiderResult(riderId = viewModel.rider?.id.intOrZero(), confirmed = true)
        )
        setResult(RESULT_OK, result)
        finish()
    }

    private fun openHelpWithPickUp() {
        val data = viewModel.buildHelpWithPickUpModel()
        val intent = SelneRiaActivity.createIntent(applicationContext, data)
        helpLauncher.launch(intent)
    }

    /**
     * A ride cancel passes the help screen's result data straight through to this screen's caller.
     * A no-show removal instead returns a fresh intent that only asks for a list refresh. Any
     * other OK result leaves this screen open, and non-OK results are ignored.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return

        val shouldFinishCanceled = result.data?.getBooleanExtra("ride_canceled", false) ?: false
        if (shouldFinishCanceled) {
            setResult(RESULT_OK, result.data)
            finish()
            return
        }

        val noShowRiderRemoved =
            result.data?.getBooleanExtra("no_show_rider_removed", false) ?: false
        if (noShowRiderRemoved) {
            val reData = Intent()
            reData.putExtra("list_needs_refresh", true)
            setResult(RESULT_OK, reData)
            finish()
        }
    }
}
