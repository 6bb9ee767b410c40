package com.teltanix.driver.tripInProgress.selneRia;

import qy.d_2;

import r10.a_2;

/**
 * The key is whatever d_2.d returns for SelneRiaViewModelName's string.
 */
public final class SelneRiaViewModelKeyProvider implements a_2 {
    public static String getViewModelKey() {
        return d_2.d(SelneRiaViewModelName.getViewModelName());
    }
}
