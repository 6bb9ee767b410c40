package com.teltanix.driver.rideFlow.contactSupport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.analytics2.RideAnalytics
import app.assets.ContactIntents
import app.binding.ContactRideSupportBinding
import app.extensions2.onBackPressedWithTransition
import app.trip.TripStateManager
import com.teltanix.driver.R
import com.dranebex.ui.Dranebex
import dagger.hilt.android.AndroidEntryPoint
import extensions.getDriverApp
import support.ContactMethod

/**
 * Activity class responsible for handling the process of contacting support for a ride.
 * Inherits from Hilt_ContactRideSupportActivity, a base class that extends Android's AppCompatActivity.
 */
@AndroidEntryPoint
class ContactRideSupportActivity : Hilt_ContactRideSupportActivity<ContactSupportViewModel>() {

    /**
     * Companion object to create intents for launching this activity.
     */
    companion object IntentBuilder {
        /**
         * Creates an intent to launch the ContactRideSupportActivity.
         * @param context The context to create the intent with.
         * @return An intent to launch the ContactRideSupportActivity.
         */
        fun createIntent(context: Context): Intent {
            // There are no extras, because the trip is read from TripStateManager in onCreate.
            return Intent(context, ContactRideSupportActivity::class.java)
        }
    }

    /**
     * ViewBinding for the ContactRideSupportActivity's layout.
     */
    private val bindingLazy by lazy(LazyThreadSafetyMode.NONE) {
        // The binding is inflated on first access and then reused. NONE skips synchronization.
        ContactRideSupportBinding.inflate(layoutInflater)
    }

    /**
     * Getter for the ContactRideSupportActivity's ViewBinding.
     * @return The ViewBinding for the ContactRideSupportActivity's layout.
     */
    private fun getBinding(): ContactRideSupportBinding = bindingLazy

    /**
     * Flag returned by [shouldAnimateTransition].
     */
    private var animateTransition = true

    /**
     * Opens the appropriate app to call the support phone number.
     * Logs an analytics event for the call us button being tapped.
     */
    private fun dialSupportPhone() {
        ContactIntents.showCallSupport(this)
        RideAnalytics.trackCallUsTapped(getDriverApp())
    }

    /**
     * Handles a click event for a support options menu item.
     * @param item The clicked menu item.
     */
    private fun handleSupportOption(item: ContactMethod) {
        when (item) {
            // CHAT appears only when getSupportOptions found support enabled. Any other
            // ContactMethod value is ignored.
            ContactMethod.CHAT -> { Dranebex.getInstance().open() }
            ContactMethod.CALL_SUPPORT -> { dialSupportPhone() }
            else -> { /* No Op */ }
        }
    }

    /**
     * Sets up the activity's views and event handlers.
     * Sets the onClickListener for the exit button to navigate away from the activity.
     * Configures the support options menu.
     * Handles support option item click events.
     */
    private fun setupViews() {
        val binding = getBinding()
        // Exiting goes through onBackPressed so it gets the same slide-out animation as the system
        // back action.
        binding.exitButton.setOnClickListener { onBackPressed() }
        binding.supportMenu.apply {
            setTypes(viewModel.getSupportOptions())
            // The observer is bound to this activity's lifecycle, so clicks stop arriving once it
            // is destroyed. The position is ignored.
            clickObserver.observe(this@ContactRideSupportActivity) {
                handleSupportOption(it.item.contactMethod)
            }
        }
        onBackPressedWithTransition()
    }

    /**
     * Handles navigation away from the activity.
     * Calls the super implementation, then sets the transition animation for the finished activity.
     *
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // This must run after super.onBackPressed() finishes the activity, so the animation
        // applies to the closing transition. The screen beneath fades in while this one slides out
        // downward.
        overridePendingTransition(
            android.R.anim.fade_in,
            R.anim.slide_out_bottom
        )
    }

    /**
     * Called when the activity is created.
     * Sets the transition animation for the entering activity.
     * Sets the activity's content view to the root view of the ViewBinding.
     * Calls setupViews to configure the activity's views and event handlers.
     * Logs an analytics event for the contact dialog with the active trip.
     * @param savedInstanceState The saved instance state, if the activity is being recreated during a configuration change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set right after super.onCreate so the opening transition slides the screen up
        // from the bottom. It pairs with the exit animation in onBackPressed.
        overridePendingTransition(
            R.anim.slide_in_bottom,
            android.R.anim.fade_out
        )
        // setupViews reads the same lazy binding, so listeners attach to the views now shown.
        setContentView(getBinding().root)
        setupViews()

        // Either value may be null when no trip is active. A null trip sends a null uuid to
        // analytics.
        val tripId = TripStateManager.getActiveTripId()
        val trip = TripStateManager.activeTrip
        RideAnalytics.trackContactDialogClicked(tripId, trip?.uuid, applicationContext)
    }

    /**
     * Creates the activity's ViewModel.
     * @return The newly created ViewModel.
     */
    override fun createViewModel(): ContactSupportViewModel {
        // The provider is scoped to this activity, so the same instance comes back after a
        // configuration change. The ViewModel's init fetches and analytics event therefore do not
        // repeat on rotation.
        return ViewModelProvider(this)[ContactSupportViewModel::class.java]
    }

    /**
     * Getter for the flag indicating whether or not to animate the transition.
     * @return The flag indicating whether or not to animate the transition.
     */
    fun shouldAnimateTransition(): Boolean {
        return animateTransition
    }
}
