/*
 * Setter-only contract for configuring a compass button's drawables, its display and visibility
 * modes, and its click handling; modes are plain ints.
 */
package com.google.android.libraries.geo.mapcore.internal.ui;

import android.view.View;

public interface CompassButtonDelegate {
    void setBackgroundDrawableId(int drawableId);

    void setDisplayMode(int displayMode);

    void setNeedleDrawableId(int drawableId);

    void setNorthDrawableId(int drawableId);

    void setOnClickListener(View.OnClickListener listener);

    void setVisibilityMode(int visibilityMode);
}
