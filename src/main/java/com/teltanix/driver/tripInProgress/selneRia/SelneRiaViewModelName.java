package com.teltanix.driver.tripInProgress.selneRia;

/**
 * This name is the input from which SelneRiaViewModelKeyProvider derives its key.
 */
public final class SelneRiaViewModelName {
    public static String getViewModelName() {
        return "com.teltanix.driver.tripInProgress.selneRia.SelneRiaViewModel";
    }
}
