/*
 * Builder contract for Instruction that sets its label and maneuver before build.
 */
package com.google.android.libraries.navigation.internal.uq;

public abstract class InstructionBuilder {
    public abstract Instruction build();

    public abstract InstructionBuilder setLabel(String str);

    public abstract InstructionBuilder setManeuver(Maneuver maneuver);
}
