/*
 * Read-only Boolean queries about the display and its configuration, layered on b_2.
 * DisplayConfigProvider answers all five.
 */
package com.google.android.libraries.navigation.internal.navapi;

import com.google.android.libraries.navigation.internal.bl.b_2;

public interface DisplayFlags extends b_2 {

    Boolean isTiltEnabled();

    Boolean isNotWideScreen();

    Boolean isFlagSet();

    Boolean isSmallScreenDevice();

    Boolean isDisplayVisible();
}
