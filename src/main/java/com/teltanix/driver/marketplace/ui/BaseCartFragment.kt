/*
 * Base class for cart screens that turns cart-timer and trip-change broadcasts into view model
 * calls and reacts to the view model with dialogs and menu changes. Two local receivers are
 * registered in onViewCreated and unregistered in onDestroy. The tick receiver passes the action
 * and remaining milliseconds to onCartTimerEvent. The marketplace receiver parses a Trip from JSON
 * and calls onTripChanged. The observers share the single dialog field, so at most one claim
 * dialog is tracked at a time. TimeUtils flags decide whether the prompt or the out-of-time dialog
 * may appear.
 */
package com.teltanix.driver.marketplace.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.cart.CartViewModel
import claims.ClaimPrompt
import com.teltanix.driver.R
import com.teltanix.driver.util.ClientSession
import dialogs.CartDialog
import dialogs.CartDialogConfig
import dialogs.CartDialogListener
import extensions.itemAt
import app.extensions2.unregisterLocalReceiver
import json.GsonHolder
import timers.TimeUtils
import us.cylevik.client.data.Trip
import us.cylevik.common.mvvm.BaseMvvmFragment

abstract class BaseCartFragment<VM : CartViewModel> : BaseMvvmFragment<VM>() {

    /**
     * Set by subclasses. The showClaimMenu observer toggles only its first item, and a null menu
     * makes that a no-op.
     */
    protected var menu: Menu? = null
    /**
     * Holds only the claim-prompt dialog. When it is non-null, new prompts update this dialog
     * instead of opening another. The out-of-time dialog is never stored here, so dismissDialog
     * cannot close it.
     */
    private var dialog: CartDialog? = null

    /**
     * Receiver for the cart timer broadcasts.
     */
    private val tickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // A missing extra is read as 0 ms left.
            val msLeft = intent.getLongExtra("key_ms_left", 0)
            // The action is forwarded unchanged, so the view model can tell apart the four timer
            // actions registered in registerReceivers.
            viewModel.onCartTimerEvent(msLeft, action)
        }
    }

    /**
     * Receiver passed to BroadcastReceiver to handle changes to any trip.
     */
    private val marketplaceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val intentName = intent.action
            if ("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip" == intentName) {
                // The method returns silently if the trip extra is missing or if Gson yields null.
                val tripJSON = intent.getStringExtra("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_object") ?: return
                val trip = GsonHolder.gson().fromJson(tripJSON, Trip::class.java) ?: return
                // userId is null when no client resource is stored. senderId is -1 when the intent
                // carries no sender.
                val user = ClientSession.getClientResource(context)
                val userId = user?.id
                val senderId = intent.getIntExtra("sender_id", -1)
                viewModel.onTripChanged(trip, userId, senderId)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.claimPrompt.observe(this, Observer { prompt: ClaimPrompt -> showClaimDialog(prompt) })
        viewModel.outOfTime.observe(this, Observer {
            // The value is true when the out-of-time dialog has not yet been shown. Marking it
            // shown right after showing it keeps repeated outOfTime events from stacking dialogs.
            val isOutOfTime = !TimeUtils.getInstance().isOutOfTimeShown()
            if (isOutOfTime) {
                showOutOfTimeDialog()
                TimeUtils.getInstance().onOutOfTimeShown()
            }
        })
        viewModel.hideClaimPrompt.observe(this, Observer { dismissDialog() })
        viewModel.showClaimMenu.observe(this, Observer { show: Boolean ->
            menu?.itemAt(0)?.isVisible = show
            // Visibility is applied now and again on the next main-looper pass. Because the posted
            // block reads menu when it runs, a menu assigned in between still receives the value.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                menu?.itemAt(0)?.isVisible = show
            }
        })
    }

    override fun onDestroy() {
        // Receivers are removed before super.onDestroy, while the fragment can still reach its
        // context.
        unregisterReceivers()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // When the fragment returns to the foreground and the cart is no longer active, any open
        // claim dialog is closed.
        val timeExpired = !TimeUtils.getInstance().isCartActive()
        if (timeExpired) dismissDialog()
    }

    /**
     * Callback to allow screens to do their sort of "claimAccepted"
     */
    protected open fun onClaimAccepted() {}

    /**
     * Receivers start listening only once a view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerReceivers()
    }

    /**
     * The field is cleared after dismissing, so the next claim prompt builds a fresh dialog.
     */
    private fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
            dialog = null
        }
    }

    private fun showOutOfTimeDialog() {
        // Any claim dialog is closed first, so the out-of-time notice is the only cart dialog left
        // open.
        dismissDialog()
        CartDialog(requireActivity())
                .withConfig(CartDialogConfig(getString(R.string.out_of_time_title), getString(R.string.ok), getString(R.string.out_of_time_msg)))
                .show()
    }

    /**
     * Registers the local broadcast receivers.
     */
    private fun registerReceivers() {
        // All four cart-timer actions go to the same tickReceiver, which tells them apart by
        // action.
        val filter = IntentFilter()
        filter.addAction("TripInCartNotificationManager.intent.tick")
        filter.addAction("TripInCartNotificationManager.intent.cart_items_expired")
        filter.addAction("TripInCartNotificationManager.intent.threshold_met")
        filter.addAction("TripInCartNotificationManager.intent.cart_expired_network_handled")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(tickReceiver, filter)

        // changes to any given trip
        val changedTripFilter = IntentFilter("com.teltanix.driver.subscribers.MarketPlaceEventSubscriber.intent.changed_trip")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(marketplaceReceiver, changedTripFilter)
    }

    /**
     * Unregister the receivers.
     */
    private fun unregisterReceivers() {
        // trip changes
        if (context != null) {
            // Each unregister is guarded because requireContext throws once the fragment is
            // detached.
            requireContext().unregisterLocalReceiver(marketplaceReceiver)
        }

        // cart timer
        if (context != null) {
            requireContext().unregisterLocalReceiver(tickReceiver)
        }
    }

    /**
     * A new dialog is created only when none is open and the user has not hidden prompts.
     * onPromptShown then records the display. Otherwise an open dialog gets the new title and
     * message. If prompts are hidden and no dialog exists, nothing happens. A null title becomes
     * an empty string.
     */
    private fun showClaimDialog(prompt: ClaimPrompt) {
        val userHidden = TimeUtils.getInstance().isPromptHidden()
        if (dialog == null && !userHidden) {
            dialog = CartDialog(requireActivity())
                    .withConfig(CartDialogConfig(prompt.title ?: "", getString(R.string.take_me_to_my_cart), prompt.message, getString(R.string.not_ready_to_claim)))
                    .withListener(object : CartDialogListener {
                        override fun onPositiveClick() {
                            // The positive button hands control to the subclass hook
                            // onClaimAccepted.
                            onClaimAccepted()
                        }
                    })
            dialog?.show()
            TimeUtils.getInstance().onPromptShown()
        } else {
            // Otherwise update the open dialog, if any
            dialog?.updateTitle(prompt.title ?: "")
            dialog?.updateMessage(prompt.message)
        }
    }
}
