package com.gallevo.sdk.utilities;

/**
 * The outcome of authenticating the SDK key with the server.
 */
public enum AuthStatus {
  OK,
  INVALID_SDK_KEY,
  USER_DEPROVISIONED,
  REGION_UNSUPPORTED
}
