/*
 * onCreate asks DeeplinkResolver for a decision from session and account-sync state, then either
 * routes a path or starts a prebuilt intent. Finishing inside onCreate makes Android skip onStart,
 * so the Branch session starts only when the result is Unhandled or the launcher check did not
 * finish the activity. The Branch callback stores any referral code, then opens MainActivity or
 * passes the path to navigateWithDeeplink. That method sends logged-in but unsynced users to
 * SplashActivity with the path in extras; everyone else goes through routeDeeplink, which picks
 * MainActivity or a sign-up target.
 */
package com.teltanix.driver.entryPoint

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.teltanix.driver.entryPoint.main.view.MainActivity
import com.teltanix.driver.util.DataSyncManager
import com.teltanix.driver.util.DeepLinkUtils
import com.teltanix.driver.util.DriverPreferences
import deeplink.DeeplinkIntents
import deeplink.DeeplinkResolver
import deeplink.DeeplinkResult
import extensions.getDriverApp
import app.extensions2.emptyToNull
import app.extensions2.isBlankText
import app.extensions2.isLauncherIntent
import app.extensions2.toBundle
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import us.cylevik.client.util.TaggedLogger
import us.cylevik.client.util.SessionStore
import us.cylevik.common.activity.BaseHsdActivity

/**
 * LaunchActivity -- launcher entry point.
 *
 * Routes deep links and Branch links to the matching screen based on auth and sync state.
 */
internal class LaunchActivity : BaseHsdActivity() {

  companion object LaunchActivityCompanion {
    /**
     * A null activity is a no-op; CLEAR_TASK with NEW_TASK wipes the current task so this becomes
     * its only activity, and NO_HISTORY keeps it off the back stack once it starts another screen.
     */
    fun start(activity: Activity?) {
      if (activity == null) return
      val intent = Intent(activity, LaunchActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
          Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
      }
      activity.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // When other activities already sit below this one and the start came from the launcher,
    // finishing shows the existing screens instead of rerunning routing.
    if (!isTaskRoot && intent.isLauncherIntent()) {
      finish()
      return
    }

    val hasSession = SessionStore.getSession(this) != null
    val accountSynced = DataSyncManager.accountSyncState.isSynced

    val result = DeeplinkResolver.resolve(
      hasSession,
      intent,
      accountSynced
    )

    when (result) {
      is DeeplinkResult.Navigate -> {
        // Null extras stay null, so routeDeeplink then depends only on the resolved path.
        routeDeeplink(result.path, result.extras?.toBundle())
      }
      is DeeplinkResult.Launch -> {
        val targetIntent = DeeplinkIntents.buildLaunchIntent(result, getDriverApp(this))
        // This assignment replaces any flags the built intent carried.
        targetIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        startActivity(targetIntent)
        finish()
      }
      is DeeplinkResult.Unhandled -> { /* nothing to route */ }
    }
  }

  override fun onStart() {
    super.onStart()
    // Branch reads this extra to open a fresh session instead of reusing the current one, so every
    // start re-reads the link.
    intent.putExtra(
      "branch_force_new_session",
      true
    )
    Branch.getInstance().initSession { referringParams, error ->
      onBranchInitialized(referringParams, error)
    }
  }

  /**
   * Routes a deeplink through the appropriate entry point based on auth state.
   */
  private fun routeDeeplink(path: String?, extras: Bundle?) {
    // Lookup order is the explicit path, then Branch's "$deeplink_path" key, then the plain key;
    // for example, a null path with extras holding "$deeplink_path" = "x" resolves to "x".
    val resolvedPath = path
      ?: extras?.getString("\$deeplink_path")
      ?: extras?.getString("deeplink_path")

    val isLoggedIn = SessionStore.getSession(this) != null
    val isSignUp = DeepLinkUtils.isSignUpLink(resolvedPath)
    // Default target; only a sign-up link for a logged-out user can replace it.
    var targetIntent = Intent(applicationContext, MainActivity::class.java)

    // Logged-in user re-clicks sign-up link → go straight to MainActivity
    if (isSignUp && isLoggedIn) {
      startActivity(targetIntent)
      finish()
      return
    }

    // Sign-up links open their own target when one is available
    if (isSignUp) {
      val signUpIntent = DeepLinkUtils.resolveDeepLink(
        resolvedPath, applicationContext
      ).intent
      // If the sign-up link yields no intent, MainActivity stays the target.
      if (signUpIntent != null) targetIntent = signUpIntent
    }

    targetIntent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    targetIntent.putExtra("com.teltanix.driver.entryPoint.main.view.MainActivity.extras.hasDeeplink", true)
    // Extras are copied after the flag, so an extras entry with the same key overwrites it, while
    // the resolved path written next wins over any "deeplink_path" in extras.
    if (extras != null) targetIntent.putExtras(extras)
    if (resolvedPath != null) targetIntent.putExtra("deeplink_path", resolvedPath)
    startActivity(targetIntent)
    finish()
  }

  /**
   * Callback for Branch SDK initialization.
   */
  private fun onBranchInitialized(referringParams: JSONObject?, error: BranchError?) {
    if (error == null) {
      // Path comes from the Branch parameters first and falls back to the launching intent's data.
      val nonBranchLinkScheme = DeepLinkUtils.getNonBranchLinkScheme(referringParams)
      val clickedBranchLink = DeepLinkUtils.isClickedBranchLink(referringParams)
      var path: String? = DeepLinkUtils.getDeepLinkPath(referringParams)
      if (path == null) {
        path = DeeplinkResolver.extractPath(intent)
      }

      val isSignUpPath = DeepLinkUtils.isSignUpLink(path)
      val isLoggedIn = SessionStore.getSession(this) != null
      val nonBranchLinkScheme2 = DeepLinkUtils.isSupportedUri(intent.data)

      // The trimmed code is saved before the link check below, so a code is kept even when no
      // navigation follows.
      val code = DeepLinkUtils.getCode(referringParams)
      if (code != null) {
        val nonEmptyCode = code.emptyToNull()
        if (nonEmptyCode != null) {
          DriverPreferences(getDriverApp(this)).setSignUpReferredByCode(nonEmptyCode.trim())
        }
      }

      // With no Branch click, no supported scheme and no supported intent URI, this returns
      // without navigating or finishing.
      if (!clickedBranchLink && !DeepLinkUtils.isSupportedScheme(nonBranchLinkScheme) && !nonBranchLinkScheme2) {
        return
      }

      // A blank path, or a sign-up path for a user who already has a session, opens plain
      // MainActivity with no deeplink extras.
      if (path.isBlankText() || (isLoggedIn && isSignUpPath)) {
        openMainActivity()
      } else {
        navigateWithDeeplink(path, null)
      }
    } else {
      TaggedLogger.logInfo(error.getMessage())
      // Even on a Branch error the intent's own path is tried; a null path still reaches
      // MainActivity with the deeplink flag set.
      navigateWithDeeplink(DeeplinkResolver.extractPath(intent), null)
    }
  }

  private fun openMainActivity() {
    val mainIntent = Intent(applicationContext, MainActivity::class.java)
    startActivity(mainIntent)
    finish()
  }

  private fun buildDeeplinkBundle(path: String?): Bundle? {
    // A null path gives no bundle, so SplashActivity then receives no deeplink extras.
    if (path == null) return null
    return Bundle().apply {
      putString("deeplink_path", path)
      putBoolean("com.teltanix.driver.entryPoint.main.view.MainActivity.extras.hasDeeplink", true)
    }
  }

  private fun navigateWithDeeplink(path: String?, extras: Bundle?) {
    val resolvedPath = path
      ?: extras?.getString("\$deeplink_path")
      ?: extras?.getString("deeplink_path")

    val accountSynced = DataSyncManager.accountSyncState.isSynced
    val isLoggedIn = SessionStore.getSession(this) != null
    // SplashActivity waits for the sync and forwards its extras to MainActivity, so the path
    // survives the detour.
    if (!accountSynced && isLoggedIn) {
      val splashIntent = Intent(this, SplashActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
      }
      buildDeeplinkBundle(resolvedPath)?.let { splashIntent.putExtras(it) }
      startActivity(splashIntent)
      finish()
      return
    }

    routeDeeplink(resolvedPath, null)
  }

}
