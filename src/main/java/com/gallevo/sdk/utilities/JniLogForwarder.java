/*
 * Sends native library loader log messages to GallevoLogger as debug entries.
 */
package com.gallevo.sdk.utilities;

import v7.NativeLibraryLoader;

class JniLogForwarder implements NativeLibraryLoader.Logger {

    @Override
    public void log(final String message) {
        GallevoLogger.logDebugTagged("JniLoader$1", "log", message);
    }

    JniLogForwarder(JniLoader jniLoader) {}
}
