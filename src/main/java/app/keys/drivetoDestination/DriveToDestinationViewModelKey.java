package app.keys.drivetoDestination;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class DriveToDestinationViewModelKey implements EnvironmentProvider {

    /**
     * The key is Preconditions.checkNotNullFromProvides applied to the DriveToDestinationViewModelName string.
     */
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(DriveToDestinationViewModelName.getViewModelName());
    }

}
