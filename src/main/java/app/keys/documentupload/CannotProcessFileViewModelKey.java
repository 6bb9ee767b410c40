package app.keys.documentupload;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class CannotProcessFileViewModelKey implements EnvironmentProvider {

    /**
     * The key is Preconditions.checkNotNullFromProvides applied to the CannotProcessFileViewModelName string.
     */
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(CannotProcessFileViewModelName.getViewModelName());
    }

}
