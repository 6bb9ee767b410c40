/*
 * Full-screen warning that slides up from the bottom and offers ways to contact support. On create
 * it sets the layout and wires the support menu. The view model supplies the option list, and each
 * tap either opens the call-support intent and logs an analytics event, or opens the Dranebex
 * chat. The exit button and Back both leave with a fade-in and slide-down transition.
 */
package com.teltanix.driver.tripCancellationWarning.assistedCancelWarning

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.teltanix.driver.R
import app.assets.ContactIntents
import app.analytics2.RideAnalytics
import app.binding.ActivityNonCancellableRideWarningBinding
import app.extensions2.onBackPressedWithTransition
import com.dranebex.ui.Dranebex
import extensions.getDriverApp
import support.ContactMethod
import kotlin.LazyThreadSafetyMode

class NonCancellableRideWarningActivity :
	Hilt_NonCancellableRideWarningActivity<NonCancellableRideWarningViewModel>() {

	override fun createViewModel(): NonCancellableRideWarningViewModel =
		ViewModelProvider(this).get(NonCancellableRideWarningViewModel::class.java)

	private val binding: ActivityNonCancellableRideWarningBinding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityNonCancellableRideWarningBinding.inflate(layoutInflater)
	}

	/**
	 * Callers start the screen with this intent, which carries no extras.
	 */
	companion object Launcher {
		fun createIntent(context: Context) =
			Intent(context, NonCancellableRideWarningActivity::class.java)
	}

	private fun callSupport() {
		ContactIntents.showCallSupport(this)
		RideAnalytics.trackCallUsTapped(getDriverApp())
	}

	/**
	 * Any contact method other than call or chat does nothing, so an option added to the view
	 * model's list with no branch here has no effect.
	 */
	private fun handleSupportOption(option: ContactMethod) = when (option) {
		ContactMethod.CALL_SUPPORT -> callSupport()
		ContactMethod.CHAT -> Dranebex.getInstance().open()
		else -> Unit
	}

	override fun onBackPressed() {
		super.onBackPressed()
		overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_bottom)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		overridePendingTransition(R.anim.slide_in_bottom, android.R.anim.fade_out)

		setContentView(binding.root)

		setupSupportMenu()
	}

	private fun setupSupportMenu() {
		binding.run {
			exitButton.setOnClickListener { onBackPressed() }
			supportMenuView.setTypes(viewModel.getSupportOptions())
			supportMenuView.clickObserver.observe(this@NonCancellableRideWarningActivity) {
				handleSupportOption(it.item.contactMethod)
			}
		}
		onBackPressedWithTransition()
	}
}
