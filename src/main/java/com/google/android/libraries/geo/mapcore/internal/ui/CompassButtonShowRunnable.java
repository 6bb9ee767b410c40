/*
 * Makes the captured compass button visible when run, by passing 0, the value of View.VISIBLE.
 */
package com.google.android.libraries.geo.mapcore.internal.ui;

public final class CompassButtonShowRunnable implements Runnable {
    private CompassButtonView compassButton;

    @Override
    public final void run() {
        this.compassButton.setVisibility(0);
    }

    public CompassButtonShowRunnable(CompassButtonView compassButton) {
        this.compassButton = compassButton;
    }
}
