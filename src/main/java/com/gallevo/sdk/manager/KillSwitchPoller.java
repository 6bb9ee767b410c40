/*
 * Checks on each poll whether the SDK may keep running. It authenticates the installation with the
 * stored configuration, then, depending on the returned status, tears the SDK down, records or
 * clears an unauthorized-since timestamp, or uploads pending data. Preferences hold the
 * first-failure timestamp across polls, and -1 means no failure is being tracked. The result is
 * FAILURE only when the job is already cancelled before authenticating; every other path, teardown
 * included, returns SUCCESS.
 */
package com.gallevo.sdk.manager;

import android.content.Context;

import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.GallevoOperationCallback;
import com.gallevo.sdk.GallevoVehicleType;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.detection.TrackerCore;
import com.gallevo.sdk.detection.GallevoPreferences;
import com.gallevo.sdk.services.GallevoWorker;
import com.gallevo.sdk.utilities.AuthStatus;
import com.gallevo.sdk.utilities.AuthenticateResponse;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.DeviceInfoProvider;
import com.gallevo.sdk.utilities.GallevoLogger;
import com.gallevo.sdk.utilities.GallevoSdkUtils;

import kotlinx.coroutines.Job;

public class KillSwitchPoller {
  private Context context;

  public KillSwitchPoller(Context context) {
    this.context = context;
  }

  public GallevoWorker.JobResult poll(Job job) {
    GallevoLogger.logDebugTagged("KillSwitchPoller", "checkApplication", "killSwitchPollerTask running",
                            new Object[0]);
    GallevoPreferences gallevoPreferences = GallevoPreferences.getInstance(context);
    GallevoConfiguration gallevoConfiguration = gallevoPreferences.getGallevoConfiguration();
    String installationId = DeviceInfoProvider.getInstallationId(context);

    // Checked once, before the network request; a cancellation after this point does not stop the
    // rest of the poll.
    if (job.isCancelled()) {
      return GallevoWorker.JobResult.FAILURE;
    }

    AuthenticateResponse authenticateResponse = GallevoSdkUtils
        .authenticateSdkResponse(context, gallevoConfiguration, installationId);
    AuthStatus authStatus = authenticateResponse.sdkAuthStatusCode;
    if (authStatus == AuthStatus.INVALID_SDK_KEY) {
      // Check if this is the first un-authorized request
      long firstFailureTimestamp = gallevoPreferences.getFirstAuthenticationFailureTimestamp();
      // The first unauthorized poll only records the time; teardown needs a later poll that is
      // still unauthorized more than 20 hours after it.
      if (firstFailureTimestamp == -1) {
        gallevoPreferences
            .setFirstAuthenticationFailureTimestamp(ClockUtil.currentTimeMillis());
      } else {
        long currentTimeStamp = ClockUtil.currentTimeMillis();
        // check if the unauthorized status has persisted for more than 20 hours
        if (currentTimeStamp - firstFailureTimestamp > 20 * 60 * 60 * 1000L) {
          GallevoLogger.logDebugTagged("KillSwitchPoller", "checkApplication",
                                  "Tearing down SDK because of consecutive unauthorized attempt.",
                                  new Object[0]);
          TrackerCore.teardownFromExternalMessage(context, (GallevoOperationCallback) null);
        }
      }
    } else if (authStatus == AuthStatus.USER_DEPROVISIONED) {
      GallevoLogger.logDebugTagged("KillSwitchPoller", "checkApplication",
                              "Tearing down SDK because the user is deprovisioned.", new Object[0]);
      TrackerCore.teardownFromExternalMessage(context, (GallevoOperationCallback) null);
    } else if (authStatus != AuthStatus.OK) {
      GallevoLogger.logDebugTagged("KillSwitchPoller", "checkApplication",
                          authenticateResponse.sdkAuthStatusCode +
                          " error checking application validity", new Object[0]);
    } else {
      boolean isMotorcycleSupported =
          SdkHelpers.isSensorDataEnabled(SdkHelpers.parseSdkConfig(authenticateResponse.sdkConfig));
      // Even with a valid key, a motorcycle driver is torn down when the parsed server config
      // reports sensor data as disabled; other vehicle types go on to the valid branch.
      if (!isMotorcycleSupported
          && gallevoConfiguration.getDriverAttributes().getVehicleType() == GallevoVehicleType.MOTORCYCLE) {
        GallevoLogger.logDebugTagged("KillSwitchPoller", "checkApplication",
                                "Tearing down SDK because the motorcycle feature is disabled", new Object[0]);
        TrackerCore.teardownFromExternalMessage(context, (GallevoOperationCallback) null);
      } else {
        GallevoLogger.logDebugTagged("KillSwitchPoller", "checkApplication", "Application is still valid.",
                                new Object[0]);
        // Since we have received the correct ID, reset the "first un-authorized request
        // failure" timestamp back to -1.
        gallevoPreferences.setFirstAuthenticationFailureTimestamp(-1);
        // uploadFile any remaining data
        GallevoSdkUtils.uploadAllDataTypes();

        // Passes the full response to preferences after the upload call.
        GallevoPreferences.getInstance(context).onAuthResult(authenticateResponse);

      }
    }
    return GallevoWorker.JobResult.SUCCESS;
  }
}
