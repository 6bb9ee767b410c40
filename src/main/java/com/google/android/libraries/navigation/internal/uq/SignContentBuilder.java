/*
 * Builder contract for SignContent that lets components be appended one at a time.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

public abstract class SignContentBuilder {
    public abstract SignContent build();

    /**
     * Adds to the list builder supplied by the subclass, keeping call order, and returns this for
     * chaining.
     */
    public final SignContentBuilder addSign(SignComponent signComponent) {
        getSignsBuilder().add(signComponent);
        return this;
    }

    abstract ImmutableList.Builder<SignComponent> getSignsBuilder();
}
