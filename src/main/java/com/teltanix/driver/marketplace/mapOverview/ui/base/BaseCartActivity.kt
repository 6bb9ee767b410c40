/*
 * Feeds local broadcasts about a cart countdown and changed trips into a CartViewModel, and turns
 * that view model's live data into dialogs and menu state for subclasses. Both receivers are
 * registered in onCreate and removed in onDestroy. Timer broadcasts pass on the milliseconds left
 * and the action, and trip broadcasts pass on a parsed Trip with the stored driver id and the
 * sender id. The observers show a claim dialog and an out-of-time dialog, gated by flags in the
 * TimeUtil singleton, and close the dialog when time is up. The nullable dialog field is the
 * shared state that decides whether a claim dialog is created or only has its text updated.
 */
package com.teltanix.driver.marketplace.mapOverview.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.cart.CartViewModel
import com.teltanix.driver.R
import com.teltanix.driver.util.AppPreferences
import com.teltanix.driver.util.DeepLinkUtils
import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import app.extensions2.getItemOrNull
import app.extensions2.unregisterLocalReceiver
import models.DialogInfo
import rider.tags.TimeUtil
import us.cylevik.client.data.ClientResource
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonHelper
import us.cylevik.common.mvvm.BaseMvvmActivity

abstract class BaseCartActivity<VM: CartViewModel>: BaseMvvmActivity<VM>() {

    /**
     * Holds the open claim dialog; null means none, so the next countdown creates one.
     * dismissDialog resets it to null.
     */
    private var dialog: GenericDialog? = null
    /**
     * Stays null until a subclass calls setMenu, so cartLoading changes have no effect before
     * then.
     */
    private var menu: Menu? = null
    private val cartTimerReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // If the extra is missing, msLeft is 0, and a null action is sent as an empty string.
            val msLeft = intent.getLongExtra("key_ms_left", 0)
            viewModel.onCartEvent(msLeft, action ?: "")
        }
    }

    private val tripChangedReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip" == intent.action) {
                val tripJson = intent.getStringExtra("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object") ?: return
                val trip: Trip? = GsonHelper.gson.fromJson(tripJson, Trip::class.java)
                trip ?: return
                // driverId is null when no driver is stored, and senderId is -1 when the extra is
                // absent.
                val driver: ClientResource? = AppPreferences.getDriver(applicationContext)
                val driverId: Int? = driver?.id
                val senderId = intent.getIntExtra("sender_id", -1)
                viewModel.onTripReceived(trip, driverId, senderId)
            }
        }
    }

    /**
     * When a subclass sets this to false, pressing OK in the out-of-time dialog leaves the
     * activity open.
     */
    private var finishAllowed = true

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.countdown.observe(this) {
            showClaimDialog(it)
        }

        viewModel.expiredTrips.observe(this) {
            // The flag is set right after showing, so later expiredTrips emissions do not show the
            // dialog again.
            if (!TimeUtil.getInstance().isOutOfTimeShown) {
                showOutOfTimeDialog()
                TimeUtil.getInstance().markOutOfTimeShown()
            }
        }

        viewModel.timeUp.observe(this) {
            dismissDialog()
        }

        viewModel.cartLoading.observe(this) {
            // Loading true shows the first menu item and false hides it; nothing happens while no
            // menu is set.
            menu?.getItemOrNull(0)?.isVisible = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceivers()
    }

    override fun onDestroy() {
        // Receivers are removed before super.onDestroy, so no broadcast reaches the view model
        // after this point.
        unregisterReceivers()
        super.onDestroy()
    }

    override fun onPostResume() {
        super.onPostResume()
        // When the activity resumes, an open claim dialog is closed unless TimeUtil reports the
        // cart as visible.
        if (!TimeUtil.getInstance().isCartVisible) {
            dismissDialog()
        }
    }

    //region user actions
    private fun openCartInBrowser() {
        val uriString = DeepLinkUtils.buildDeepLink("static", "cart")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
        // CLEAR_TASK combined with NEW_TASK opens the link in a new task and clears the existing
        // one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
    //endregion

    //region internal ui methods
    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun showOutOfTimeDialog() {
        // Any claim dialog is closed first. The new dialog is not kept in the dialog field.
        dismissDialog()
        val title = getString(R.string.out_of_time_title)
        val actionText = getString(R.string.ok)
        val body = getString(R.string.out_of_time_msg)
        GenericDialog(this)
                .withModel(DialogModel(headerText = title, actionButtonText = actionText, bodyText = body))
                .withListener(object: DialogListener {
                    override fun onActionClick() {
                        if (isFinishAllowed())
                            finish()
                    }
                })
                .show()
    }

    private fun showClaimDialog(info: DialogInfo) {
        //Only show if no dialog is open AND the claim dialog hasn't been shown yet.
        val claimDialogShown = TimeUtil.getInstance().isClaimDialogShown
        // Example: the first countdown with no open dialog creates and shows it, and each later
        // tick only updates the header and body. If the flag is already set and no dialog is open,
        // the else branch does nothing.
        if (this.dialog == null && !claimDialogShown) {
            val title = getString(R.string.take_me_to_my_cart)
            val actionText = getString(R.string.not_ready_to_claim)
            val dialog = GenericDialog(this)
                .withModel(DialogModel(headerText = info.title ?: "", actionButtonText = title, bodyText = info.message, secondaryButtonText = actionText))
                .withListener(object: DialogListener {
                    override fun onActionClick() {
                        openCartInBrowser()
                    }
                })

            // The dialog is stored before show() so that the next tick takes the update branch.
            this.dialog = dialog
            this.dialog?.show()
            // Once this flag is set, no new claim dialog is created even after the current one is
            // dismissed.
            TimeUtil.getInstance().markClaimDialogShown()
        } else {
            dialog?.setHeaderText(info.title ?: "")
            dialog?.setBodyText(info.message)
        }
    }
    //endregion

    //region registration methods
    private fun registerReceivers() {
        val timerFilter = IntentFilter()
        // All four actions go to cartTimerReceiver, which passes the action name on so the view
        // model can tell them apart.
        timerFilter.addAction("TripInCartNotificationManager.intent.tick")
        timerFilter.addAction("TripInCartNotificationManager.intent.cart_items_expired")
        timerFilter.addAction("TripInCartNotificationManager.intent.threshold_met")
        timerFilter.addAction("TripInCartNotificationManager.intent.cart_expired_network_handled")
        LocalBroadcastManager.getInstance(this).registerReceiver(cartTimerReceiver, timerFilter)

        val tripFilter = IntentFilter("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip")
        LocalBroadcastManager.getInstance(this).registerReceiver(tripChangedReceiver, tripFilter)
    }
    private fun unregisterReceivers() {
        unregisterLocalReceiver(tripChangedReceiver)
        unregisterLocalReceiver(cartTimerReceiver)
    }
    //endregion

    protected fun isFinishAllowed(): Boolean = finishAllowed
    protected fun getMenu(): Menu? = menu
    protected fun setFinishAllowed(allowed: Boolean) {
        this.finishAllowed = allowed
    }
    protected fun setMenu(menu: Menu?) {
        this.menu = menu
    }
}
