/*
 * Provider that builds a new NotificationColor from the provider's application on each a() call.
 * Every call reads the resource color again and returns a separate holder, so changing one
 * holder's color leaves the others unchanged.
 */
package com.google.android.libraries.navigation.internal.guidance;

import android.app.Application;

/**
 * Provider of {@link NotificationColor}.
 *
 * Injects Application Context for Resources.
 */
public final class NotificationColorFactory implements com.google.android.libraries.navigation.internal.aid.d_2 {
    private final com.google.android.libraries.navigation.internal.ajb.a_2<Application> applicationProvider;

    private NotificationColorFactory(com.google.android.libraries.navigation.internal.ajb.a_2<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    private static NotificationColor newColorHolder(Application application) {
        return new NotificationColor(application);
    }

    public static NotificationColorFactory create(com.google.android.libraries.navigation.internal.ajb.a_2<Application> applicationProvider) {
        return new NotificationColorFactory(applicationProvider);
    }

    @Override
    public final Object a() {
        return newColorHolder(applicationProvider.a());
    }
}
