/*
 * Mutable builder that collects a destination's text and produces an AutoValue_Destination,
 * refusing to build until the text has been set.
 */
package com.google.android.libraries.navigation.internal.uq;

final class AutoValue_Destination_Builder extends DestinationBuilder {
    private String text;

    @Override // com.google.android.libraries.navigation.internal.uq.DestinationBuilder
    public final DestinationBuilder setText(String str) {
        // Null is rejected here so that build can treat a null field as never set.
        if (str == null) {
            throw new NullPointerException("Null text");
        }
        this.text = str;
        return this;
    }

    @Override // com.google.android.libraries.navigation.internal.uq.DestinationBuilder
    public final Destination build() {
        String str = this.text;
        if (str != null) {
            return new AutoValue_Destination(str);
        }
        StringBuilder sb = new StringBuilder();
        // Only reached when text is null, so the message is always Missing required properties:
        // text.
        if (this.text == null) {
            sb.append(" text");
        }
        throw new IllegalStateException("Missing required properties:".concat(String.valueOf(sb)));
    }
}
