/*
 * Fills c on an update builder with the last recorded c when neither i() nor f().b holds, and
 * records c whenever i() holds.
 */
package com.google.android.apps.gmm.location.navigation;

public final class AltitudeFallback {
    private boolean hasLastAltitude;
    private float lastAltitude;

    public final void applyAltitude(com.google.android.libraries.navigation.internal.es.j_2.a_2 builder) {
        if (!builder.f().b && !builder.i() && this.hasLastAltitude) builder.c = lastAltitude;
        if (builder.i()) {
            lastAltitude = builder.c;
            hasLastAltitude = true;
        }
    }
}
