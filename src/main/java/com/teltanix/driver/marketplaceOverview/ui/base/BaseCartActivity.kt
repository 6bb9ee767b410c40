/*
 * Bridges cart and trip broadcasts to the CartViewModel and turns its LiveData events into dialogs
 * and menu changes. One receiver forwards cart timer actions with the milliseconds left, and
 * another decodes a changed trip from JSON and forwards it with the current user id and the sender
 * id. The observers in observeViewModel show, update or dismiss a single claim dialog held in
 * `dialog`, show the out-of-time dialog and toggle the first menu item. TimeUtils flags record
 * whether each dialog was already shown, so repeated events do not stack new dialogs.
 */
package com.teltanix.driver.marketplaceOverview.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import claim.ClaimInfo
import com.teltanix.driver.R
import com.teltanix.driver.util.UrlBuilder
import com.teltanix.driver.util.UserUtils
import dialog.DialogListener
import dialog.DialogParams
import dialog.MessageDialog
import json.GsonHolder
import timer.TimeUtils
import us.cylevik.client.data.Trip
import us.cylevik.common.mvvm.BaseMvvmActivity
import utils.MenuUtils
import utils.ResourceUtils
import app.cart.CartViewModel

/**
 * Base class for activities that react to cart events: it shows the claim and out-of-time
 * dialogs and keeps the first menu item in sync with the [CartViewModel].
 */

abstract class BaseCartActivity<VM: CartViewModel> : BaseMvvmActivity<VM>() {

    /**
     * The claim dialog currently on screen; null means none, which lets showClaimDialog create a
     * new one instead of updating the existing one.
     */
    private var dialog: MessageDialog? = null
    /**
     * Subclasses assign this; while it is null, showMenuItemEvent changes nothing.
     */
    protected var menu: Menu? = null
    /**
     * When true, confirming the out-of-time dialog closes the activity; a subclass can set it to
     * false to stay open.
     */
    protected var finishOnExpiry = true

    private val tripCartReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            val action = intent.action
            // A broadcast without this extra passes 0 ms to the view model.
            val msLeft = intent.getLongExtra("key_ms_left", 0)
            // message from trip in cart notification manager
            getViewModel().onCartTimerEvent(msLeft, action)
        }
    }

    private val tripChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // We need to forward the message from MarketPlaceEventSubscriber to the view model.

            if ("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip" != intent.action) {
                return
            }
            val tripJson = intent.getStringExtra("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object")
            if (tripJson != null) {
                // The trip is forwarded only when the extra is present and decodes to a non-null
                // Trip.
                val tripInCart: Trip? = GsonHolder.gson().fromJson(tripJson, Trip::class.java)
                if (tripInCart != null) {
                    val currentUser = UserUtils.getResource(applicationContext)
                    val currentUserId = currentUser?.id
                    // -1 stands in when the broadcast carries no sender id.
                    val senderId = intent.getIntExtra("sender_id", -1)
                    getViewModel().onTripChanged(tripInCart, currentUserId, senderId)
                }
            }
        }
    }

    /**
     * Opens the cart page through a VIEW intent on the cart URL.
     */
    private fun openCartPage() {

        val configUrl: String = UrlBuilder.build("static", "cart")
        val intent2 = Intent(Intent.ACTION_VIEW, Uri.parse(configUrl))
        // The cart page starts in a new task, and any activities already in that task are cleared.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent2)
    }

    /**
     * Dismisses the claim dialog, if it is shown
     */
    private fun dismissClaimDialog() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Displays a dialog that informs the user that the time to finish the claim process for
     * a given ride is over.
     *
     * Dismisses the claim dialog first
     */
    private fun showOutOfTimeDialog() {
        // Dismissing first leaves only the out-of-time dialog visible.
        dismissClaimDialog()
        val endTimeDialog = MessageDialog(this)
        val title = getString(R.string.out_of_time_title)
        val button = getString(R.string.ok)
        val messageFinishTime = getString(R.string.out_of_time_msg)
        endTimeDialog.setParams(DialogParams(title, button, messageFinishTime))
            .setListener(object : DialogListener {
                override fun onPositiveClick() {
                    if(finishOnExpiry) {finish()}
                }
            })
            .show()
    }

    private fun registerCartReceivers() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("TripInCartNotificationManager.intent.tick")
        intentFilter.addAction("TripInCartNotificationManager.intent.cart_items_expired")
        intentFilter.addAction("TripInCartNotificationManager.intent.threshold_met")
        intentFilter.addAction("TripInCartNotificationManager.intent.cart_expired_network_handled")
        // All four timer actions reach the same receiver, and the view model tells them apart by
        // the action string.
        LocalBroadcastManager.getInstance(this).registerReceiver(tripCartReceiver, intentFilter)

        val intentFilterTrip = IntentFilter("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip")
        LocalBroadcastManager.getInstance(this).registerReceiver(tripChangedReceiver, intentFilterTrip)
    }

    private fun unregisterCartReceivers() {
        ResourceUtils.unregisterReceiver(this, tripChangedReceiver)
        ResourceUtils.unregisterReceiver(this, tripCartReceiver)
    }

    /**
     * Shows a dialog informing the user that one of the trips in their cart is
     * ready to be claimed and requesting them to take them to their cart to complete the process
     */
    private fun showClaimDialog(claim: ClaimInfo) {

        // Once the flag is marked, no new claim dialog is created, though an existing one can
        // still be updated.
        val readyForClaimProcess: Boolean = !TimeUtils.getInstance().claimDialogShown()
        // With no dialog and the flag unset, a dialog is created. With a dialog already shown, the
        // else branch refreshes its text. With no dialog and the flag set, the else branch's
        // null-safe calls do nothing.
        if ((dialog == null) && readyForClaimProcess) {
            dialog = MessageDialog(this)
                .setParams(DialogParams(
                        claim.title ?: "",
                        getString(R.string.take_me_to_my_cart),
                        claim.message,
                        getString(R.string.not_ready_to_claim)))
                .setListener(object : DialogListener {
                    override fun onPositiveClick() {
                        openCartPage()
                    }
                })
            dialog?.show()
            // The flag is marked only after showing, so a later event takes the update path or is
            // ignored.
            TimeUtils.getInstance().markClaimDialogShown()
        } else {
            // update the dialog if it is already shown
            dialog?.updateTitle(claim.title ?: "")
            dialog?.updateMessage(claim.message)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        getViewModel().claimDialogEvent()
            .observe(this, Observer { item: ClaimInfo ->
                showClaimDialog(item)
            })

        getViewModel().outOfTimeEvent()
            .observe(this, Observer {
                // Check-then-mark shows the out-of-time dialog once, even if the event fires
                // repeatedly.
                if (!TimeUtils.getInstance().outOfTimeDialogShown()) {
                    showOutOfTimeDialog()
                    TimeUtils.getInstance().markOutOfTimeDialogShown()
                }
            })

        getViewModel().dismissDialogEvent()
            .observe(this, Observer {
                dismissClaimDialog()
            })

        getViewModel().showMenuItemEvent().observe(this, Observer { show: Boolean ->
            menu?.let {
                // Only the item at index 0 is toggled, and a missing item is ignored.
                val item = MenuUtils.getItemAt(it, 0)
                item?.isVisible = show
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receivers live from onCreate to onDestroy, so cart events reach the view model while the
        // activity is paused or stopped.
        registerCartReceivers()
    }

    override fun onDestroy() {
        unregisterCartReceivers()
        super.onDestroy()
    }

    override fun onPostResume() {
        super.onPostResume()
        // On each resume, a claim dialog left over from an ended claim process is removed.
        val currentlyInClaimProcess = TimeUtils.getInstance().isInClaimProcess()
        if (!currentlyInClaimProcess) {
           dismissClaimDialog()
        }
    }

}
