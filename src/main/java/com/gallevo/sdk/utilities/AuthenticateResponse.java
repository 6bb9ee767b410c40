package com.gallevo.sdk.utilities;

import android.content.Context;

import com.gallevo.sdk.GallevoConfiguration;
import com.gallevo.sdk.cdetectorlib.SdkHelpers;
import com.gallevo.sdk.detection.GallevoPreferences;

import java.util.Arrays;

/**
 * <p>Result of an SDK authentication.
 * This class contains
 * <ul>
 *
 *    <li>
 *    Binary representation of the sdkConfig
 *    </li>
 *    <li>sdkAuthStatusCode - the status of the authentication call
 *    </li>
 *    <li>isNetworkResponse - whether the response came from a network call
 *    </li>
 *
 * </ul>
 */
public class AuthenticateResponse {

   /**
    * Raw config bytes, compared by content in equals.
    */
   public byte[] sdkConfig;

   public AuthStatus sdkAuthStatusCode;

   public boolean isNetworkResponse = false;

   public AuthenticateResponse(byte[] sdkConfig, AuthStatus sdkAuthStatusCode) {
      this.sdkConfig = sdkConfig;
      this.sdkAuthStatusCode = sdkAuthStatusCode;
   }

   /**
    * Resolves what to return back to the client. This could either be locally cached config or the
    * latest from the server
    *
    * @param context         context
    * @param preferences     preferences
    * @param configuration   Gallevo Configuration
    * @param timezoneAndroid timezone
    * @return the response, or null if no network call is needed and no config is stored
    */
   public static AuthenticateResponse resolveResponse(Context context,
                                                      GallevoPreferences preferences,
                                                      GallevoConfiguration configuration,
                                                      String timezoneAndroid) {
      // A network call is made if the stored config is below version three, if the configuration
      // differs from the stored one, or if no successful authentication time is recorded.
      final boolean shouldMakeNetworkCall = !SdkHelpers.isVersionAtLeastThree(
            preferences.getSdkConfig())
                                            || !GallevoSdkUtils.isSameConfiguration(
            configuration,
            preferences.getGallevoConfiguration())
                                            || preferences
            .getLastAuthenticationSuccessTimestamp() == null;

      // Stays null when no call is needed and no config is stored.
      AuthenticateResponse response = null;
      if (shouldMakeNetworkCall) {
         response = GallevoSdkUtils.authenticateSdkResponse(context,
               configuration,
               timezoneAndroid);
         response.isNetworkResponse = true;
      }

      // Otherwise the locally stored config is reused.
      else if (preferences.getSdkConfig() != null) {
         response = new AuthenticateResponse(
               preferences.getBinarySdkConfigBytes(),
               AuthStatus.OK);
         response.isNetworkResponse = false;
      }
      return response;
   }

   @Override
   public boolean equals(Object obj) {
      if (!(obj instanceof AuthenticateResponse)) {
         return false;
      }
      AuthenticateResponse other = (AuthenticateResponse) obj;
      return this.sdkAuthStatusCode == other.sdkAuthStatusCode
            && Arrays.equals(this.sdkConfig, other.sdkConfig);
   }

   @Override
   public int hashCode() {
      int hash = sdkAuthStatusCode != null ? sdkAuthStatusCode.hashCode() : 0;
      hash = hash * 31 + Arrays.hashCode(sdkConfig);
      return hash;
   }

   @Override
   public String toString() {
      return "GallevoAuthenticateResponse{" +
             "sdkAuthStatusCode=" + sdkAuthStatusCode +
             ", sdkConfig=" + SdkHelpers.parseSdkConfig(sdkConfig) +
             ", isNetworkResponse=" + isNetworkResponse +
             '}';
   }
}
