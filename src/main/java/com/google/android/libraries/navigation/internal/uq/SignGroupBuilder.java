/*
 * Builder contract for SignGroup; setSignContents supplies the list that SignGroup.builder()
 * presets as empty.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

public abstract class SignGroupBuilder {
    public abstract SignGroup build();

    public abstract SignGroupBuilder setSignContents(ImmutableList<SignContent> collection);
}
