/*
 * Binding that creates an AppInfo from the Context supplied by its provider. create stores the
 * provider, which is read only when get runs, and each get call builds a new AppInfo.
 */
package com.google.android.libraries.navigation.internal.usage;

import android.content.Context;

import com.google.android.libraries.navigation.internal.di.BindingFactory;
import com.google.android.libraries.navigation.internal.provider.InstanceProvider;

public final class ReporterFactory implements BindingFactory {
    private final InstanceProvider<Context> contextProvider;

    private ReporterFactory(InstanceProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    private static AppInfo newReporter(Context context) {
        return new AppInfo(context);
    }

    public static ReporterFactory create(InstanceProvider<Context> contextProvider) {
        return new ReporterFactory(contextProvider);
    }

    private AppInfo provideReporter() {
        return newReporter(contextProvider.get());
    }

    /**
     * Typed as Object to satisfy BindingFactory; the value is an AppInfo.
     */
    @Override
    public final Object get() {
        return provideReporter();
    }
}
