/*
 * Abstract value type for one piece of a sign, such as text, a road badge or a maneuver, whose
 * kind is given by SignComponentType.
 */
package com.google.android.libraries.navigation.internal.uq;

import android.graphics.drawable.Drawable;

import com.google.android.libraries.navigation.internal.aft.Maneuvers;
import com.google.android.libraries.navigation.internal.db.SignBadges.SignBadge;

public abstract class SignComponent {
    public abstract SignBadge getBadge();

    public abstract Drawable getIcon();

    public abstract Maneuvers.ManeuverSide getSide();

    public abstract String getText();

    public abstract SignComponentType getType();

    public abstract boolean isVisible();

    public static SignComponentBuilder create(SignComponentType signComponentType) {
        // Presets the given type, empty text, an unspecified side, a new SignBadge and visible;
        // the icon gets no default.
        return new AutoValue_SignComponent_Builder()
                .setType(signComponentType)
                .setText("")
                .setSide(Maneuvers.ManeuverSide.SIDE_UNSPECIFIED)
                .setBadge(new SignBadge())
                .setVisible(true);
    }
}
