/*
 * Abstract value type describing a maneuver by a ManeuverType, plus deprecated id, category,
 * subtype, side and turn fields. Its builder factory presets every one of these fields.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.act.ManeuverCategory;
import com.google.android.libraries.navigation.internal.aft.IconUrl;
import com.google.android.libraries.navigation.internal.aft.Maneuvers;

public abstract class Maneuver {
    public abstract ManeuverType getType();

    /**
     * Deprecated accessors are still abstract, and builder() still sets a default for each of
     * them.
     */
    @Deprecated
    public abstract int getId();

    @Deprecated
    public abstract ManeuverCategory getCategory();

    @Deprecated
    public abstract IconUrl.ManeuverSubType getSubType();

    @Deprecated
    public abstract Maneuvers.ManeuverSide getSide();

    @Deprecated
    public abstract Maneuvers.ManeuverTurn getTurn();

    public static ManeuverBuilder builder() {
        // Calls every ManeuverBuilder setter: unknown or unspecified constants, NONE for the
        // subtype and -1 for the id, so callers override only the fields they know.
        return new AutoValue_Maneuver_Builder()
                .setType(ManeuverType.UNKNOWN)
                .setCategory(ManeuverCategory.MANEUVER_UNKNOWN)
                .setSide(Maneuvers.ManeuverSide.SIDE_UNSPECIFIED)
                .setTurn(Maneuvers.ManeuverTurn.TURN_UNKNOWN)
                .setSubType(IconUrl.ManeuverSubType.NONE)
                .setId(-1);
    }
}
