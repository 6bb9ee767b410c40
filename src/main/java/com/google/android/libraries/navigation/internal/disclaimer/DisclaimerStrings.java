/*
 * Gives Android string resource IDs short names, so code in this package can refer to them without
 * using the application's generated R class directly. Each constant copies exactly one R.string ID
 * and adds no logic.
 */
package com.google.android.libraries.navigation.internal.disclaimer;

import com.teltanix.driver.R;

/**
 * The constants are integer resource IDs, not text. Resolve them with Context.getString or
 * Resources.getString before showing anything to the user.
 */
public final class DisclaimerStrings {
  public static final int disclaimer = R.string.NAV_SDK_DISCLAIMER;
  public static final int welcomeToGoogleMapsNavigation =
      R.string.NAV_SDK_WELCOME_TO_GOOGLE_MAPS_NAVIGATION;
  public static final int iAmIn = R.string.NAV_SDK_I_AM_IN;
  public static final int gotIt = R.string.NAV_SDK_GOT_IT;
  public static final int terms = R.string.NAV_SDK_TERMS;
  public static final int privacyPolicy = R.string.NAV_SDK_PRIVACY_POLICY;
  public static final int legalText = R.string.NAV_SDK_LEGAL_TEXT;
  /**
   * legalText and legalTextLegacy point at two separate resources, so changing one leaves the
   * other untouched.
   */
  public static final int legalTextLegacy = R.string.NAV_SDK_LEGAL_TEXT_LEGACY;
  public static final int termsError = R.string.NAV_SDK_TERMS_ERROR;
  public static final int defaultCompanyName = R.string.NAV_SDK_DEFAULT_COMPANY_NAME;
  public static final int privacyPolicyCapitalized = R.string.NAV_SDK_PRIVACY_POLICY_CAPITALIZED;
  public static final int termsCapitalized = R.string.NAV_SDK_TERMS_CAPITALIZED;
  public static final int termsClose = R.string.NAV_SDK_TERMS_CLOSE;
}
