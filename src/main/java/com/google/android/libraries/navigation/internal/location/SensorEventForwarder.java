/*
 * Adapts sensor readings delivered through the z_2.a_2 interface. It packs all nine arguments,
 * unchanged and in order, into a y_2 and passes it to the a field of its x_2 owner.
 */
package com.google.android.libraries.navigation.internal.location;

import com.google.android.libraries.navigation.internal.location.x_2;
import com.google.android.libraries.navigation.internal.location.y_2;
import com.google.android.libraries.navigation.internal.location.z_2;

final class SensorEventForwarder implements z_2.a_2 {
    private final x_2 owner;

    @Override
    public final void a(long timeNanos, long elapsedRealtimeNanos, com.google.android.libraries.navigation.internal.ew.s_2 sensor, boolean isWall, float[] values, float[] bias, float temperature, float confidence, float[] innovations) {
        this.owner.a.a(new y_2(timeNanos, elapsedRealtimeNanos, sensor, isWall, values, bias, temperature, confidence, innovations));
    }

    SensorEventForwarder(x_2 owner) {
        this.owner = owner;
    }
}
