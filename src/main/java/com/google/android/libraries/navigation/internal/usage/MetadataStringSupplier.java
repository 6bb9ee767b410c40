/*
 * Observable value exposing the usage-server override string from an app meta-data bundle. A null
 * bundle, or a bundle without that key, yields null, which endpoint resolution treats like no
 * override.
 */
package com.google.android.libraries.navigation.internal.usage;

import android.os.Bundle;

import com.google.android.libraries.navigation.internal.observable.ObservableValue;

public final class MetadataStringSupplier
implements ObservableValue {
    private Bundle metaData;

    public MetadataStringSupplier(Bundle bundle) {
        this.metaData = bundle;
    }

    @Override
    public final Object get() {
        return this.metaData == null ? null : this.metaData.getString("com.google.android.libraries.navigation.service.usage_server_url_override");
    }
}
