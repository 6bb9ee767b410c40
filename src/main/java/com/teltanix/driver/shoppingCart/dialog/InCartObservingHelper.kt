/*
 * Shows trip-in-cart countdown dialogs for a lifecycle owner, driven by local broadcasts. On
 * ON_CREATE it registers receivers on the activity's application context, and it removes them on
 * ON_DESTROY or when the unregister-all broadcast arrives. Broadcast actions go through
 * dispatchIntent to either the reminder dialog, which is built once and then updated with fresh
 * countdown text, or the out-of-time dialog. The paused flag, set between ON_PAUSE and ON_RESUME,
 * stops dialogs from being shown. After destroy clears the activity, string lookups return null
 * and no new dialog can be built.
 */
package com.teltanix.driver.shoppingCart.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.teltanix.driver.R
import com.teltanix.driver.util.DeepLinkUtils
import app.ui.dialog.DialogListener
import app.ui.dialog.DialogModel
import app.ui.dialog.GenericDialog
import app.extensions2.unregisterLocalReceiver
import models.DialogInfo
import rider.tags.TimeUtil

class InCartObservingHelper(owner: LifecycleOwner, activity: Activity?) : LifecycleObserver {

  private var activity: Activity? = activity

  private var cartDialog: GenericDialog? = null
  private var outOfTimeDialog: GenericDialog? = null
  private var paused = false

  /**
   * A missing "key_ms_left" extra reads as 0, so a tick without it dismisses the reminder.
   */
  private val tripInCartReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val intentAction = intent.action
      val msRemaining = intent.getLongExtra("key_ms_left", 0L)

      dispatchIntent(msRemaining, intentAction)
    }
  }

  /**
   * Any broadcast matching this receiver's filter tears the helper down exactly as ON_DESTROY
   * does.
   */
  private val unregisterReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      destroy()
    }
  }

  // Added after the receivers exist, since adding the observer may dispatch ON_CREATE right away
  init {
    owner.lifecycle.addObserver(this)
  }

  /**
   * Integer division truncates, so 29,999 ms gives 29 seconds; the title and message fall back to
   * empty strings when no activity is held.
   */
  private fun createReminderContent(msRemaining: Long): DialogInfo {
    val seconds: Long = msRemaining / 1000L

    val dialogTitle = getStringOrEmpty(R.string.seconds_left_title, seconds) ?: ""
    val dialogMsg = getStringOrEmpty(R.string.seconds_left_msg, seconds) ?: ""

    return DialogInfo(dialogTitle, dialogMsg)
  }

  /**
   * Null or unrecognised actions are ignored.
   */
  private fun dispatchIntent(msRemaining: Long, intentAction: String?) {
    when (intentAction) {
      "TripInCartNotificationManager.intent.tick" -> onTick(msRemaining)
      "TripInCartNotificationManager.intent.threshold_met" -> onThresholdMet(msRemaining)
      "TripInCartNotificationManager.intent.cart_items_expired" -> showOutOfTimeDialog()
    }
  }

  /**
   * The reminder is raised only when 30,000 ms or less remain; larger values are dropped.
   */
  private fun onThresholdMet(msRemaining: Long) {
    if (msRemaining <= 30000L) {
      showCartDialog(createReminderContent(msRemaining))
    }
  }

  /**
   * For example, 15,000 shows or refreshes the reminder with 15 seconds, while 0 or less dismisses
   * it; above 30,000 nothing happens.
   */
  private fun onTick(msRemaining: Long) {
    when {
      msRemaining <= 0 -> dismissCartDialog()
      msRemaining <= 30000L -> showCartDialog(createReminderContent(msRemaining))
    }
  }

  private fun openCart() {
    val deepLink = DeepLinkUtils.buildDeepLink("static", "cart")
    // NEW_TASK plus CLEAR_TASK makes the cart deep link replace the current task's stack.
    val routingIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    activity?.startActivity(routingIntent)
  }

  /**
   * Receivers must be unregistered before activity is nulled, because unregisterReceivers reaches
   * the context through activity and would otherwise do nothing.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun destroy() {
    dismissCartDialog()
    dismissOutOfTimeDialog()
    unregisterReceivers()
    activity = null
  }

  private fun dismissOutOfTimeDialog() {
    outOfTimeDialog?.dismiss()
    outOfTimeDialog = null
  }

  private fun dismissCartDialog() {
    cartDialog?.dismiss()
    cartDialog = null
  }

  private fun showOutOfTimeDialog() {
    // The reminder is closed even when the out-of-time dialog is then skipped.
    dismissCartDialog()

    // Once TimeUtil reports the dialog as already shown, later expiry broadcasts do not show it
    // again.
    val isRecording = TimeUtil.getInstance().hasShownOutOfTimeDialog()

    if (paused || isRecording) return

    val activity = getActivity() ?: return

    // An existing instance is reused, so repeated expiry broadcasts show the same dialog.
    if (outOfTimeDialog == null) {
      outOfTimeDialog = GenericDialog(activity)
        .withModel(
            DialogModel(
                headerText = getStringOrEmpty(R.string.out_of_time_title) ?: "",
                actionButtonText = getStringOrEmpty(R.string.ok) ?: "",
                bodyText = getStringOrEmpty(R.string.out_of_time_msg) ?: ""
            )
        )
    }

    outOfTimeDialog?.show()
    TimeUtil.getInstance().onOutOfTimeDialogShown()
  }

  private fun getActivity() = activity
  private fun getAppContext() = activity?.applicationContext

  /**
   * Returns null rather than an empty string when no activity is held; callers fall back to "".
   */
  private fun getStringOrEmpty(@StringRes resId: Int, vararg args: Any): String? {
    val context = getAppContext() ?: return null
    return if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)
  }

  /**
   * If there is no dialog yet and TimeUtil has no record of a shown reminder, a dialog is built,
   * shown and recorded. Otherwise only the text of an existing dialog is updated, so once the
   * reminder is recorded and its dialog dismissed, no further reminder appears.
   */
  private fun showCartDialog(dialogInfo: DialogInfo) {
    if (paused) return
    val isRecording = TimeUtil.getInstance().hasShownCartReminder()

    // A local copy lets the null check and the else branch read one consistent value.
    val cartDialog = cartDialog

    if (cartDialog == null && !isRecording) {

      val activity = getActivity() ?: return

      this.cartDialog =
          GenericDialog(activity)
            .withModel(
                DialogModel(
                    headerText = dialogInfo.title ?: "",
                    actionButtonText = getStringOrEmpty(R.string.take_me_to_my_cart) ?: "",
                    secondaryButtonText = getStringOrEmpty(R.string.not_ready_to_claim) ?: "",
                    bodyText = dialogInfo.message
                )
            )
            .withListener(object : DialogListener {
              override fun onActionClick() {
                openCart()
              }
            })

      this.cartDialog?.show()

      TimeUtil.getInstance().onCartReminderShown()

    } else {
      cartDialog?.setHeaderText(dialogInfo.title ?: "")

      cartDialog?.setBodyText(dialogInfo.message)
    }
  }

  private fun registerReceivers() {
    // Nothing is registered if the activity is already gone.
    val context = getAppContext() ?: return
    val filter = IntentFilter().apply {
      addAction("TripInCartNotificationManager.intent.tick")
      addAction("TripInCartNotificationManager.intent.cart_items_expired")
      addAction("TripInCartNotificationManager.intent.threshold_met")
    }

    LocalBroadcastManager.getInstance(context)
      .registerReceiver(tripInCartReceiver, filter)

    LocalBroadcastManager.getInstance(context)
      .registerReceiver(
          unregisterReceiver,
          IntentFilter("us.cylevik.common.constants.BroadcastConstants.unregister_all_receivers")
      )
  }

  private fun unregisterReceivers() {
    getAppContext()?.unregisterLocalReceiver(tripInCartReceiver)
    getAppContext()?.unregisterLocalReceiver(unregisterReceiver)
  }

  /**
   * Since init adds the observer, an owner already past CREATED triggers this call straight away.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun create() {
    registerReceivers()
  }

  /**
   * While paused, ticks can still dismiss the reminder but cannot show or refresh it.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun pause() {
    paused = true
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun resume() {
    paused = false
  }

}
