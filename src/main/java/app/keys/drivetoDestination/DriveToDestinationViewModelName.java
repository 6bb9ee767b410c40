/*
 * Returns one fixed fully qualified class name, which DriveToDestinationViewModelKey passes
 * through a non-null check to form its key.
 */
package app.keys.drivetoDestination;

public final class DriveToDestinationViewModelName {

    public static String getViewModelName() {
        return "com.teltanix.driver.tripInProgress.flowDrive.DriveToDestinationViewModel";
    }

}
