/*
 * Implements the error-logging interface by forwarding each message to o_2 with an "ERROR: "
 * prefix. The two-argument form also passes the throwable along.
 */
package com.google.android.libraries.navigation.internal.ce;

import com.google.android.libraries.navigation.internal.util.o_2;

/** Implementation of {@link com.google.android.libraries.navigation.internal.ach.a_2} that logs errors. */
public final class a_2 implements com.google.android.libraries.navigation.internal.ach.a_2 {
    @Override
    public final void a(String errorMessage) {
        o_2.b("ERROR: %s", errorMessage);
    }

    @Override
    public final void a(String errorMessage, Throwable throwable) {
        o_2.a(throwable, "ERROR: %s", errorMessage);
    }
}
