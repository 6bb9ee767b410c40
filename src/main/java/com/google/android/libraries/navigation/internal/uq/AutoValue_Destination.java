/*
 * Immutable Destination value whose equality, hash and string form all come from its single text
 * field.
 */
package com.google.android.libraries.navigation.internal.uq;

final class AutoValue_Destination extends Destination {

    private final String text;

    /**
     * Stores the text without a null check; AutoValue_Destination_Builder.build only passes
     * non-null text.
     */
    AutoValue_Destination(String str) {
        this.text = str;
    }

    @Override
    public final String getText() {
        return this.text;
    }

    @Override
    public final String toString() {
        return "Destination{text=" + this.text + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Destination) {
            // Compares through getText, so any Destination subclass with equal text counts as
            // equal.
            return this.text.equals(((Destination) obj).getText());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode() ^ 1000003;
    }
}
