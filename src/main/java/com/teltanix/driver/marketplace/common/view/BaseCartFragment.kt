/*
 * Base fragment that turns cart timer and changed-trip local broadcasts into view-model calls and
 * shows the resulting dialogs. The receivers are registered in onViewCreated and unregistered in
 * onDestroy. The timer receiver forwards the milliseconds left and the action to onCartEvent. The
 * trip receiver decodes the trip JSON and forwards it, with the stored driver id and the sender
 * id, to onTripReceived. Observed LiveData then creates, updates or dismisses the one
 * GenericDialog held in dialog. Shared TimeUtil flags keep the cart and out-of-time dialogs from
 * reappearing once marked.
 */
package com.teltanix.driver.marketplace.common.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.cart.CartViewModel

import app.extensions2.getItemOrNull
import app.extensions2.unregisterLocalReceiver

import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog

import com.teltanix.driver.R
import com.teltanix.driver.util.AppPreferences

import models.DialogInfo

import rider.tags.TimeUtil

import us.cylevik.client.data.ClientResource
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonHelper
import us.cylevik.common.mvvm.BaseMvvmFragment

/**
 * Base fragment that deals with Trips in the Cart logic, such as the countdown timer and claiming.
 */
abstract class BaseCartFragment<VM : CartViewModel> : BaseMvvmFragment<VM>() {

    /**
     * Only the cart dialog is kept here; the out-of-time dialog is shown without being stored.
     */
    private var dialog: GenericDialog? = null

    /**
     * Never assigned in this class and read only by the cartLoading observer, so it stays null
     * unless a subclass sets it.
     */
    protected var menu: Menu? = null

    override fun onDestroy() {
        // Unregistering goes through context?, so it is skipped when the fragment has no context.
        unregisterReceivers()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Closes a leftover cart dialog on return if TimeUtil says the cart is no longer visible.
        if (!TimeUtil.getInstance().isCartVisible) {
            dismissDialog()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each countdown value either builds the dialog or refreshes the text of the open one; see
        // showCartDialog.
        viewModel.countdown.observe(this) { showCartDialog(it) }
        viewModel.expiredTrips.observe(this) {
            // The flag is checked before showing and set after, so later expiry emissions show
            // nothing.
            if (!TimeUtil.getInstance().isOutOfTimeShown) {
                showOutOfTimeDialog()
                TimeUtil.getInstance().markOutOfTimeShown()
            }
        }
        viewModel.timeUp.observe(this) { dismissDialog() }
        viewModel.cartLoading.observe(this) { isLoading ->
            menu?.getItemOrNull(0).also {
                it?.isVisible = isLoading
            }

            // Apply the same visibility again once the main thread is free
            Handler(Looper.getMainLooper()).post {
                menu?.getItemOrNull(0).also {
                    it?.isVisible = isLoading
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerReceivers()
    }

    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun showOutOfTimeDialog() {
        dismissDialog()
        GenericDialog(requireActivity())
            .withModel(
                DialogModel(
                    headerText = getString(R.string.out_of_time_title),
                    actionButtonText = getString(R.string.ok),
                    bodyText = getString(R.string.out_of_time_msg)
                )
            )
            .show()
    }

    private val cartTimerReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // A missing extra counts as 0 ms left, and a null action is passed as an empty string.
            val timeRemaining: Long = intent.getLongExtra("key_ms_left", 0L)
            viewModel.onCartEvent(timeRemaining, action ?: "")
        }
    }

    private val tripChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the changed-trip action is handled. A missing JSON extra or a null parse result
            // ends the call without notifying the view model.
            if ("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip" == intent.action) {
                val tripJson: String = intent.getStringExtra("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object") ?: return
                val newTrip = GsonHelper.gson.fromJson(tripJson, Trip::class.java) ?: return
                val driver: ClientResource? = AppPreferences.getDriver(context)
                val userId: Int? = driver?.id
                // senderId is -1 when the extra is absent, and userId is null when no driver is
                // stored.
                val senderId: Int = intent.getIntExtra("sender_id", -1)

                viewModel.onTripReceived(newTrip, userId, senderId)
            }
        }
    }

    private fun registerReceivers() {
        // All four cart timer actions share one receiver, which forwards the action so the view
        // model can tell them apart.
        val timerFilter = IntentFilter()
        timerFilter.addAction("TripInCartNotificationManager.intent.tick")
        timerFilter.addAction("TripInCartNotificationManager.intent.cart_items_expired")
        timerFilter.addAction("TripInCartNotificationManager.intent.threshold_met")
        timerFilter.addAction("TripInCartNotificationManager.intent.cart_expired_network_handled")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(cartTimerReceiver, timerFilter)
        val tripFilter =
            IntentFilter("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(tripChangedReceiver, tripFilter)
    }

    private fun unregisterReceivers() {
        context?.unregisterLocalReceiver(tripChangedReceiver)
        context?.unregisterLocalReceiver(cartTimerReceiver)
    }

    private fun showCartDialog(dialogInfo: DialogInfo) {
        val hasDialogBeenShown = TimeUtil.getInstance().isCartDialogShown

        // A dialog is built only when none is open and TimeUtil has not marked one shown. Example:
        // the first tick builds and marks it, and later ticks take the else branch to retitle it.
        // If the flag is set but dialog is null, the else branch calls on null and nothing is
        // shown.
        if (dialog == null && !hasDialogBeenShown) {
            dialog = GenericDialog(requireActivity())
                .withModel(
                    DialogModel(
                        headerText = dialogInfo.title ?: "",
                        actionButtonText = getString(R.string.take_me_to_my_cart),
                        bodyText = dialogInfo.message,
                        secondaryButtonText = getString(R.string.not_ready_to_claim)
                    )
                )
                .withListener(
                    object : DialogListener {
                        override fun onActionClick() {
                            onTakeMeToCart()
                        }
                    }
                )
            dialog?.show()
            // Marked after showing, so reopening the fragment does not rebuild the dialog while
            // the flag stays set.
            TimeUtil.getInstance().markCartDialogShown()
        } else {
            dialog?.setHeaderText(dialogInfo.title ?: "")
            dialog?.setBodyText(dialogInfo.message)
        }
    }

    /**
     * Default does nothing when the dialog's action button is clicked; subclasses override it to
     * react.
     */
    protected open fun onTakeMeToCart() = Unit
}
