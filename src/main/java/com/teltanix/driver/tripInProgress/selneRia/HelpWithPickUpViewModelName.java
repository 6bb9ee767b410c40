package com.teltanix.driver.tripInProgress.selneRia;

/**
 * This name is the input from which HelpWithPickUpViewModelKeyProvider derives its key.
 */
public final class HelpWithPickUpViewModelName {
    public static String getViewModelName() {
        return "com.teltanix.driver.tripInProgress.selneRia.HelpWithPickUpViewModel";
    }
}
