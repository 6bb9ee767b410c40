/*
 * Abstract value type for a step instruction, made of a label plus a Maneuver.
 */
package com.google.android.libraries.navigation.internal.uq;

public abstract class Instruction {
    public abstract String getLabel();

    public abstract Maneuver getManeuver();

    /**
     * Defaults to an empty label and a newly built default Maneuver.
     */
    public static InstructionBuilder builder() {
        return new AutoValue_Instruction_Builder()
                .setManeuver(Maneuver.builder().build())
                .setLabel("");
    }
}
