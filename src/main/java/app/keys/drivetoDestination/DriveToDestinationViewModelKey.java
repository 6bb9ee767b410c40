package app.keys.drivetoDestination;

import qy.d_2;

import r10.a_2;

public final class DriveToDestinationViewModelKey implements a_2 {

    /**
     * The key is d_2.d applied to the DriveToDestinationViewModelName string.
     */
    public static String getViewModelKey() {
        return d_2.d(DriveToDestinationViewModelName.getViewModelName());
    }

}
