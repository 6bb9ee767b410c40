/*
 * Builder contract for Sign: four text lines plus a list of SignContent.
 */
package com.google.android.libraries.navigation.internal.uq;

import com.google.android.libraries.navigation.internal.aaw.ImmutableList;

public abstract class SignBuilder {
    public abstract Sign build();

    public abstract SignBuilder setPrimaryText(String str);

    public abstract SignBuilder setSecondaryText(String str);

    public abstract SignBuilder setTertiaryText(String str);

    public abstract SignBuilder setQuaternaryText(String str);

    public abstract SignBuilder setSignContents(ImmutableList<SignContent> collection);

    /**
     * Appends one content to the list builder supplied by the subclass and returns this for
     * chaining, so contents can be added one at a time instead of through setSignContents.
     */
    public final SignBuilder addSignContent(SignContent signContent) {
        getSignContentsBuilder().add(signContent);
        return this;
    }

    abstract ImmutableList.Builder<SignContent> getSignContentsBuilder();
}
