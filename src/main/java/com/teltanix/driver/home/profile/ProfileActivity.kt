/*
 * Shows a driver's and vehicle's profile details, a footer whose support email can be tapped, and
 * a settings switch. start serializes both objects with Gson into the "driver" and "vehicle"
 * extras, and populateDetails reads those same keys back after onCreate inflates the binding and
 * sets up the toolbar. The footer's clickable spans are placed wherever the support email occurs
 * inside the formatted footer text. Toggling the switch saves the value in AppSettings and then
 * posts a SettingChangedEvent.
 */
package com.teltanix.driver.home.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import com.teltanix.driver.base.CommonMvvmActivity
import com.teltanix.driver.home.homeScreen.model.SimpleDriver
import com.teltanix.driver.home.homeScreen.model.SimpleVehicle
import com.teltanix.driver.util.AppSettings
import tracking.EventBus
import events.SettingChangedEvent
import json.GsonHolder
import extensions.orZero
import analytics.Analytics
import mail.sendEmail
import app.viewmodel.ErrorHandlingViewModel as BaseViewModel
import app.binding.ProfileBinding

class ProfileActivity : CommonMvvmActivity<BaseViewModel>() {
    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(this).get(BaseViewModel::class.java)

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ProfileBinding.inflate(layoutInflater) }

    companion object {
        fun start(driver: SimpleDriver?, vehicle: SimpleVehicle?, context: Context?) {
            // Starts nothing if either object is null, so this path only launches the screen with
            // both extras present; a null context also launches nothing.
            if (driver == null || vehicle == null) return
            val i = Intent(context, ProfileActivity::class.java)
            // These extra keys must match the ones read in populateDetails, or the screen shows
            // empty fields.
            i.putExtra("driver", GsonHolder.gson().toJson(driver))
            i.putExtra("vehicle", GsonHolder.gson().toJson(vehicle))
            context?.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        populateDetails()
        Analytics.trackProfile(this)
    }

    private fun populateDetails() {
        // Either extra may come back null; every field below then falls back to an empty string,
        // or to 0 for boosters.
        val driver: SimpleDriver? = GsonHolder.getExtra(intent, "driver", SimpleDriver::class.java)
        val vehicle: SimpleVehicle? = GsonHolder.getExtra(intent, "vehicle", SimpleVehicle::class.java)
        with(binding) {
            firstNameTv.text = driver?.firstName.orEmpty()
            lastNameTv.text = driver?.lastName.orEmpty()
            emailTv.text = driver?.email.orEmpty()
            phoneTv.text = driver?.phoneNumber.orEmpty()
            boostersTv.text = driver?.boosterSeats.orZero().toString()
            makeTv.text = vehicle?.make.orEmpty()
            modelTv.text = vehicle?.model.orEmpty()
            colorTv.text = vehicle?.color.orEmpty()
            yearTv.text = vehicle?.year.orEmpty()
            plateTv.text = vehicle?.licensePlateNumber.orEmpty()
            val supportEmail = getString(R.string.support_email)
            // The support email is formatted into the footer, so it is searched for afterwards to
            // learn where its link goes.
            val footerString = getString(R.string.profile_footer, supportEmail)
            // Start index in the footer of each text that becomes a link
            val links = LinkedHashMap<Int, String>()
            for (linkText in arrayOf(supportEmail)) {
                val index = footerString.indexOf(linkText, ignoreCase = true)
                if (index >= 0) {
                    links[index] = linkText
                }
            }
            val link = SpannableString(footerString)
            links.forEach { entry ->
                val start = entry.key
                // Each span covers start up to but not including end; with start 9 and a
                // 10-character email, end is 19.
                val end = start + entry.value.length
                link.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(view: View) {

                            val sStart = (view as? AppCompatTextView)?.selectionStart
                            val clickedLink = links[sStart]
                            sendEmail("", "", supportEmail, applicationContext)
                        }
                    },
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.footerText.text = link
            // ClickableSpan taps only reach onClick with this movement method set; without it the
            // links are drawn but do not respond.
            footerText.movementMethod = LinkMovementMethod.getInstance()
            footerText.setLinkTextColor(
                ContextCompat.getColor(applicationContext, R.color.blue_matisse)
            )
            // This is the background colour shown behind a link while it is pressed.
            footerText.highlightColor =
                ContextCompat.getColor(applicationContext, R.color.black12)

            val settings = AppSettings(applicationContext)
            // The stored value is applied before the listener below is assigned, so this
            // assignment cannot reach that listener.
            settingsSwitch.isChecked = settings.isEnabled()
            // Each toggle saves the new value first and then broadcasts it under the "enabled"
            // key.
            settingsSwitch.settingsListener = { enabled ->
                settings.setEnabled(enabled)
                EventBus.getInstance(applicationContext).post(
                    SettingChangedEvent(mapOf("enabled" to enabled))
                )
            }


        }
    }
}
