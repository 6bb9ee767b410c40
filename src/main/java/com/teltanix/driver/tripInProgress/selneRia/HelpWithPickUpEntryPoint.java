package com.teltanix.driver.tripInProgress.selneRia;

/**
 * The activity's component is cast to this to inject SelneRiaActivity.
 */
public interface HelpWithPickUpEntryPoint {
    void inject(SelneRiaActivity helpWithPickUpActivity);
}
