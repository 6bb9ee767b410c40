/*
 * When run, writes HIDDEN into the captured compass button's mode field, the counterpart of the
 * runnable that writes SHOWN.
 */
package com.google.android.libraries.geo.mapcore.internal.ui;

public final class CompassButtonStateSetter implements Runnable {
    private CompassButtonView compassButton;

    @Override
    public final void run() {
        this.compassButton.mode = CompassButtonView.Mode.HIDDEN;
    }

    public CompassButtonStateSetter(CompassButtonView compassButton) {
        this.compassButton = compassButton;
    }
}
