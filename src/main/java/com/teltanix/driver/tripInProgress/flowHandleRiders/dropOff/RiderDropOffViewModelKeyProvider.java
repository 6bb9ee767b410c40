package com.teltanix.driver.tripInProgress.flowHandleRiders.dropOff;

import qy.d_2;

import r10.a_2;

/**
 * The key is whatever d_2.d returns for RiderDropOffViewModelName's string.
 */
public final class RiderDropOffViewModelKeyProvider implements a_2 {
    public static String getViewModelKey() {
        return d_2.d(RiderDropOffViewModelName.getViewModelName());
    }
}
