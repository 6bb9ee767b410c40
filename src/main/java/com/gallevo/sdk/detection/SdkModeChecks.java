/*
 * Static checks on config.dvpConfig.enableMode that tolerate null: a null config or null dvpConfig
 * makes every check false. isUploadEnabled is true for Client, Server and OnlyUploadFeatures.
 */
package com.gallevo.sdk.detection;

public final class SdkModeChecks {
  /**
   * Holds only static methods; the private constructor prevents instances.
   */
  private SdkModeChecks() {}

  @kotlin.jvm.JvmStatic
  public static boolean isClientMode(TripDetectionSdkConfig config) {
    return (config != null &&
            config.dvpConfig != null &&
            config.dvpConfig.enableMode == OperationMode.Client);
  }

  @kotlin.jvm.JvmStatic
  public static boolean isServerMode(TripDetectionSdkConfig config) {
    return (config != null &&
            config.dvpConfig != null &&
            config.dvpConfig.enableMode == OperationMode.Server);
  }

  @kotlin.jvm.JvmStatic
  public static boolean isUploadEnabled(TripDetectionSdkConfig config) {
    return (config != null &&
            config.dvpConfig != null &&
            (config.dvpConfig.enableMode == OperationMode.OnlyUploadFeatures ||
            config.dvpConfig.enableMode == OperationMode.Server ||
            config.dvpConfig.enableMode == OperationMode.Client));
  }
}
