package com.teltanix.driver.tripInProgress.flowHandleRiders.pickUp;

import qy.d_2;

import r10.a_2;

/**
 * The key is whatever d_2.d returns for RiderPickUpViewModelName's string.
 */
public final class RiderPickUpViewModelKeyProvider implements a_2 {
    public static String getViewModelKey() {
        return d_2.d(RiderPickUpViewModelName.getViewModelName());
    }
}
