/*
 * Abstract value type holding an ordered list of sign components.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

public abstract class SignContent {
    public abstract ImmutableList<SignComponent> getSigns();

    public static SignContentBuilder builder() {
        // Starts from an empty component list.
        return new AutoValue_SignContent_Builder()
                .setSigns(ImmutableList.of());
    }
}
