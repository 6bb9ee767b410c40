/*
 * Reads settings from the context's content resolver through b_2 and forwards each overridden
 * Environment2 query to the wrapped networkState unchanged. The context must be assigned in init
 * before either settings reader is called.
 */
package com.google.android.libraries.navigation.internal.connectivity

import android.content.Context
import androidx.lifecycle.LiveData
import com.google.android.libraries.navigation.internal.aay.d_2
import com.google.android.libraries.navigation.internal.logging.ErrorReporter
import com.google.android.libraries.navigation.internal.qd.b_2

/** Reads User-Location-Reporting settings and delegates network state queries. */
class UserLocationReportingConfig(applicationContext: Context, private val networkState: Environment2) : Environment2 {
  private val context: Context

  companion object Factory {
    private val enclosingClass: d_2 = d_2.a()
  }
  
  init {
    context = applicationContext
    // The validator instance is discarded, so only its construction runs.
    ContextValidator(applicationContext)
  }
  
  /**
   * Falls back to -1 when the setting is absent. A SecurityException is reported and also yields
   * -1, so callers cannot tell it apart from a missing value.
   */
  fun getProksConfig(): Int =
    try {
      b_2.a(context.contentResolver, "location:proks_config", -1)
    }
    catch (e: SecurityException) {
      ErrorReporter.report(e)
      -1
    }
  
  /**
   * Strips the prefix from each returned key. For example,
   * "user_location_reporting:experiment:foo" becomes "foo". replace removes every occurrence of
   * the prefix in a key, not just the leading one.
   */
  fun getExperimentNames(): List<String> =
    b_2.a(context.contentResolver, "user_location_reporting:experiment:").keys.map { k -> k.replace("user_location_reporting:experiment:", "") }
  
  /** Returns container for connectivity status. */
  override fun observeConnectivityState(): LiveData<ConnectivityState> =
    networkState.observeConnectivityState()

  override fun getConnectivityState(): ConnectivityState =
    networkState.getConnectivityState()

  override fun refresh() =
    networkState.refresh()

  override fun isConnected(): Boolean =
    networkState.isConnected()

  override fun isWifiConnected(): Boolean =
    networkState.isWifiConnected()

  override fun isMobileConnected(): Boolean =
    networkState.isMobileConnected()
  
  override fun isMetered(): Boolean =
    networkState.isMetered()
  
  override fun isRoaming(): Boolean =
    networkState.isRoaming()
}
