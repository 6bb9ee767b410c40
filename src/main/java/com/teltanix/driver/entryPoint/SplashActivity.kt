/*
 * Shows the logo with an entry animation while the account, terms and settings syncs run, then
 * leaves. onStart registers a local receiver for the three sync-finished actions, starts a sync
 * unless account sync is already running or done, and starts a 200 ms polling loop on the handler.
 * Both the receiver and the loop call checkAndProceed, which finishes once no sync is in progress
 * and 2000 ms have passed since onStart, starting MainActivity with this activity's extras when a
 * session exists. A failure broadcast logs out and jumps to IntroActivity. onStop tears down the
 * receiver and the loop, and onStart rebuilds both.
 */
package com.teltanix.driver.entryPoint

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.ViewTreeObserver
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.SplashBinding
import us.cylevik.common.activity.BaseHsdActivity
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.loginFlow.introNew.IntroActivity
import com.teltanix.driver.util.DataSyncManager
import com.teltanix.driver.util.SessionUtility
import extensions.logOut2
import us.cylevik.client.util.SessionStore

class SplashActivity : BaseHsdActivity() {

  /**
   * NONE skips locking; the binding is read only from main-thread callbacks here.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) { SplashBinding.inflate(layoutInflater) }
  /**
   * Set in each onStart; the 2000 ms minimum counts from the latest start.
   */
  private var startTime: Long = 0
  /**
   * Created in onCreate on the main thread, so posted checks run on the main looper.
   */
  private var handler: Handler? = null
  private val checkRunnable = Runnable {
    checkAndProceed()
  }

  companion object SplashActivityCompanion

  private val syncReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      val action = intent.action
      // A broadcast without this extra counts as a failure.
      val success = intent.getBooleanExtra(
        "com.teltanix.driver.util.DataSyncManager.extras.success", false
      )

      // Execution continues past this block, so a listed action still reaches checkAndProceed
      // after a failure.
      if (!success) {
        unregisterLocal(this)
        SessionUtility.logOut2(applicationContext)
        goToIntro()
      }

      if (action in listOf(
          "com.teltanix.driver.util.DataSyncManager.intent.accountSynced",
          "com.teltanix.driver.util.DataSyncManager.intent.settingsSynced",
          "com.teltanix.driver.util.DataSyncManager.intent.touSynced")) {
        // Any of the three actions triggers an immediate check instead of waiting for the next
        // poll.
        checkAndProceed()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view = binding.root
    setContentView(view)

    handler = Handler()

    // Hidden until the entry animation runs
    binding.splashImageView.alpha = 0f

    // Start the entry animation once the first layout has happened
    binding.splashImageView.viewTreeObserver?.let { treeObserver ->
      treeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          // Remove this listener to prevent duplicate calls
          binding.splashImageView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

          animateIn()
        }
      })
    }
  }

  private fun animateIn() {
    // Captures the laid-out position before the view is pushed down.
    val targetYPosition = binding.splashImageView.y

    // Split animation: instant jump + delayed settle + fade
    binding.splashImageView.y = (targetYPosition + binding.splashImageView.height * 0.2).toFloat()
    binding.splashImageView.animate()
      .y(targetYPosition)
      .alpha(1f)
      .setStartDelay(100)
      .setDuration(250)
      .start()
  }

  override fun onStart() {
    super.onStart()
    val intentFilter = IntentFilter().apply {
      addAction("com.teltanix.driver.util.DataSyncManager.intent.accountSynced")
      addAction("com.teltanix.driver.util.DataSyncManager.intent.touSynced")
      addAction("com.teltanix.driver.util.DataSyncManager.intent.settingsSynced")
    }

    LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, intentFilter)

    // trigger sync only if it's not already running
    if (!DataSyncManager.accountSyncState.isInProgressOrSynced) {
      DataSyncManager.syncPending(applicationContext)
    }

    // (re)start the ready check loop
    handler?.removeCallbacks(checkRunnable)
    handler?.postDelayed(checkRunnable, 200)
    startTime = System.currentTimeMillis()
  }

  private fun checkAndProceed() {
    val accountSyncState = DataSyncManager.accountSyncState
    val termsSyncState = DataSyncManager.termsSyncState
    val settingsSyncState = DataSyncManager.settingsSyncState

    val isAccountSyncing = accountSyncState.isInProgress
    val isTermsSyncing = termsSyncState.isInProgress
    val isSettingsSyncing = settingsSyncState.isInProgress

    // Only proceed if no sync is in progress AND minimum splash time (2000ms) has elapsed
    val minSplashTimeElapsed = (System.currentTimeMillis() - startTime) >= 2000
    // Example: startTime 10000 and now 11500 gives 1500 ms, so the check is posted again even if
    // every sync has settled.
    val isReady = !isAccountSyncing && !isTermsSyncing && !isSettingsSyncing && minSplashTimeElapsed

    if (isReady) {
      // Without a session the activity just finishes and starts no screen.
      if (SessionStore.getSession(applicationContext) != null) {
        val launchIntent = Intent(this, MainActivity::class.java)
        // Forwards the deeplink path and flag that LaunchActivity put on this intent.
        val extras = intent.extras
        if (extras != null) {
          launchIntent.putExtras(extras)
        }
        startActivity(launchIntent)
      }

      // stop the loop and close Splash Activity
      handler?.removeCallbacks(checkRunnable)
      finish()
    } else {
      // states not settled yet, check again soon
      handler?.postDelayed(checkRunnable, 200)
    }
  }

  override fun onStop() {
    // Broadcasts arriving while stopped are ignored; onStart registers again and restarts the
    // loop.
    unregisterLocal(syncReceiver)
    handler?.removeCallbacks(checkRunnable)
    super.onStop()
  }

  override fun onDestroy() {
    unregisterLocal(syncReceiver)
    super.onDestroy()
  }

  private fun goToIntro() {
    val intent = Intent(this, IntroActivity::class.java).apply {
      // CLEAR_TASK with NEW_TASK empties the task, so Back cannot return to this screen or earlier
      // ones.
      flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    startActivity(intent)
    finish()
  }

}
