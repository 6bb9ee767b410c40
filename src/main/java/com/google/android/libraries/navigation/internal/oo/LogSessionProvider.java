/*
 * Supplies LogSession objects; ClearcutLogger keeps one as sessionProvider.
 */
package com.google.android.libraries.navigation.internal.oo;

public abstract class LogSessionProvider {
    public abstract LogSession getSession();
}
