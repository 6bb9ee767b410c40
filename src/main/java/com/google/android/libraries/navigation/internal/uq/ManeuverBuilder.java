/*
 * Builder contract for Maneuver with one setter per property; Maneuver.builder() returns an
 * instance with every property preset.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.act.ManeuverCategory;
import com.google.android.libraries.navigation.internal.aft.IconUrl;
import com.google.android.libraries.navigation.internal.aft.Maneuvers;

public abstract class ManeuverBuilder {
    public abstract Maneuver build();

    public abstract ManeuverBuilder setType(ManeuverType maneuverType);

    public abstract ManeuverBuilder setSubType(IconUrl.ManeuverSubType maneuverSubType);

    public abstract ManeuverBuilder setCategory(ManeuverCategory maneuverCategory);

    public abstract ManeuverBuilder setSide(Maneuvers.ManeuverSide maneuverSide);

    public abstract ManeuverBuilder setTurn(Maneuvers.ManeuverTurn maneuverTurn);

    /**
     * Backs the deprecated getId; Maneuver.builder() presets it to -1.
     */
    public abstract ManeuverBuilder setId(int i);
}
