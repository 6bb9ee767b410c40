/*
 * Builder contract for SignComponent; there is no type setter here because SignComponent.create
 * sets the type when it makes the builder.
 */
package com.google.android.libraries.navigation.internal.uq;

import android.graphics.drawable.Drawable;

import com.google.android.libraries.navigation.internal.aft.Maneuvers;
import com.google.android.libraries.navigation.internal.db.SignBadges.SignBadge;

public abstract class SignComponentBuilder {
    public abstract SignComponent build();

    public abstract SignComponentBuilder setBadge(SignBadge signBadge);

    /**
     * The icon is the one property that SignComponent.create leaves unset.
     */
    public abstract SignComponentBuilder setIcon(Drawable drawable);

    public abstract SignComponentBuilder setSide(Maneuvers.ManeuverSide maneuverSide);

    public abstract SignComponentBuilder setText(String str);

    public abstract SignComponentBuilder setVisible(boolean z);
}
