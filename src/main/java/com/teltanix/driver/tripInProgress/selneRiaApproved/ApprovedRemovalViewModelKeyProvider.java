package com.teltanix.driver.tripInProgress.selneRiaApproved;

import qy.d_2;

import r10.a_2;

/**
 * The key is whatever d_2.d returns for ApprovedRemovalViewModelName's string.
 */
public final class ApprovedRemovalViewModelKeyProvider implements a_2 {
    public static String getViewModelKey() {
        return d_2.d(ApprovedRemovalViewModelName.getViewModelName());
    }
}
