/*
 * Declares a single inject method taking a DriveToDestinationFragment, and leaves the injection
 * work to implementers.
 */
package app.keys.drivetoDestination;

import com.teltanix.driver.tripInProgress.flowDrive.DriveToDestinationFragment;

public interface DriveToDestinationFragmentInjector {

    void inject(DriveToDestinationFragment driveToDestinationFragment);

}
