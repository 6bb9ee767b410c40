/*
 * Kinds of sign component, passed to SignComponent.create.
 */
package com.google.android.libraries.navigation.internal.uq;

public enum SignComponentType {
    TEXTUAL,
    ROAD_BADGE,
    EXIT_NUMBER,
    DISTANCE,
    MANEUVER,
    PREPOSITION,
    PREPOSITION_DELIMITER,
    DELIMITER
}
