package app.keys.phonecodereauth;

import dagger.internal.Preconditions;

import provider.EnvironmentProvider;

public final class PhoneNumberCodeReAuthViewModelKey implements EnvironmentProvider {

    /**
     * The key is Preconditions.checkNotNullFromProvides applied to the PhoneNumberCodeReAuthViewModelName string.
     */
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(PhoneNumberCodeReAuthViewModelName.getViewModelName());
    }

}
