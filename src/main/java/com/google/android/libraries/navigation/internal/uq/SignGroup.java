/*
 * Abstract value type grouping sign contents into one ordered list; builder() starts that list
 * empty.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

public abstract class SignGroup {
    public abstract ImmutableList<SignContent> getSignContents();

    public static SignGroupBuilder builder() {
        return new AutoValue_SignGroup_Builder()
                .setSignContents(ImmutableList.of());
    }
}
