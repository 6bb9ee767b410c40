/*
 * When run, sets the captured compass button's mode field to SHOWN, writing the field directly
 * rather than through a setter.
 */
package com.google.android.libraries.geo.mapcore.internal.ui;

public final class CompassButtonStateResetter implements Runnable {
    private CompassButtonView compassButton;

    @Override
    public final void run() {
        this.compassButton.mode = CompassButtonView.Mode.SHOWN;
    }

    public CompassButtonStateResetter(CompassButtonView compassButton) {
        this.compassButton = compassButton;
    }
}
