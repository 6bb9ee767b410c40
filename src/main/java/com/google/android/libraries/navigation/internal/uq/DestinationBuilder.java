/*
 * Builder contract for Destination: set the text, then build it.
 */
package com.google.android.libraries.navigation.internal.uq;

public abstract class DestinationBuilder {
    public abstract Destination build();

    public abstract DestinationBuilder setText(String str);
}
