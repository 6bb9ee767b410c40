/*
 * Value holder for a LogSampler's two nullable parts, a source extension and a visual elements
 * proto, with equality and hashing over both.
 */
package com.google.android.libraries.navigation.internal.oo;

import com.google.android.libraries.navigation.internal.extensionregistry.cf_2;

final class LogSamplerProperties extends LogSampler {
    private final com.google.android.libraries.navigation.internal.abl.d_2.a_2 clientVisualElements;
    private final cf_2 sourceExtension;

    @Override
    public final cf_2 sourceExtension() {
        return this.sourceExtension;
    }

    @Override
    public final com.google.android.libraries.navigation.internal.abl.d_2.a_2 clientVisualElementsProto() {
        return this.clientVisualElements;
    }

    LogSamplerProperties(cf_2 sourceExtension, com.google.android.libraries.navigation.internal.abl.d_2.a_2 clientVisualElements) {
        this.sourceExtension = sourceExtension;
        this.clientVisualElements = clientVisualElements;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any LogSampler through its accessors, so another implementation with
        // equal parts counts as equal; nulls match only nulls.
        if (obj instanceof LogSampler) {
            LogSampler logSampler = (LogSampler) obj;
            cf_2 extension = this.sourceExtension;
            if (extension == null ? logSampler.sourceExtension() == null : extension.equals(logSampler.sourceExtension())) {
                com.google.android.libraries.navigation.internal.abl.d_2.a_2 elements = this.clientVisualElements;
                if (elements == null ? logSampler.clientVisualElementsProto() == null : elements.equals(logSampler.clientVisualElementsProto())) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        cf_2 extension = this.sourceExtension;
        // With both parts null, (0 ^ 1000003) * 1000003 overflows int to -721379959, and the XOR
        // with 0 leaves that value.
        int i = ((extension == null ? 0 : extension.hashCode()) ^ 1000003) * 1000003;
        com.google.android.libraries.navigation.internal.abl.d_2.a_2 elements = this.clientVisualElements;
        return i ^ (elements != null ? elements.hashCode() : 0);
    }

    public final String toString() {
        return "LogSamplerProperties{sourceExtension=" + String.valueOf(this.sourceExtension) + ", clientVisualElementsProto=" + String.valueOf(this.clientVisualElements) + "}";
    }
}
