/*
 * Dependency-injection binding that builds a NavigationUsageReporter from six providers. create
 * only stores the providers, and nothing is resolved until get is called. Each get call resolves
 * the channel, clock, executor, AppInfo and Context providers afresh and constructs a new
 * reporter, while the config provider is passed through unresolved.
 */
package com.google.android.libraries.navigation.internal.usage;

import android.content.Context;

import com.google.android.libraries.navigation.internal.clock.Clock;
import com.google.android.libraries.navigation.internal.config.NavigationConfig;
import com.google.android.libraries.navigation.internal.di.BindingFactory;
import com.google.android.libraries.navigation.internal.provider.InstanceProvider;

import java.util.concurrent.Executor;

import transport.RequestChannel;

public final class NavigationUsageReporterFactory
implements BindingFactory {
    private final InstanceProvider<RequestChannel> channelProvider;
    private final InstanceProvider<Clock> accountStoreProvider;
    private final InstanceProvider<Executor> executorProvider;
    private final InstanceProvider<AppInfo> reporterProvider;
    /**
     * Never resolved here; handed to the reporter itself so the config is read when each request
     * is created.
     */
    private final InstanceProvider<NavigationConfig> configProvider;
    private final InstanceProvider<Context> contextProvider;

    /**
     * Private, so instances come only through create.
     */
    private NavigationUsageReporterFactory(InstanceProvider<RequestChannel> channelProvider, InstanceProvider<Clock> accountStoreProvider, InstanceProvider<Executor> executorProvider, InstanceProvider<AppInfo> reporterProvider, InstanceProvider<NavigationConfig> configProvider, InstanceProvider<Context> contextProvider) {
        this.channelProvider = channelProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.executorProvider = executorProvider;
        this.reporterProvider = reporterProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Takes already-resolved values plus the config provider, keeping construction apart from
     * provider resolution.
     */
    private static NavigationUsageReporter newNavigationUsageReporter(RequestChannel channel, Clock accountStore, Executor executor, AppInfo reporter, InstanceProvider<NavigationConfig> configProvider, Context context) {
        return new NavigationUsageReporter(channel, accountStore, executor, reporter, configProvider, context);
    }

    public static NavigationUsageReporterFactory create(InstanceProvider<RequestChannel> channelProvider, InstanceProvider<Clock> accountStoreProvider, InstanceProvider<Executor> executorProvider, InstanceProvider<AppInfo> reporterProvider, InstanceProvider<NavigationConfig> configProvider, InstanceProvider<Context> contextProvider) {
        return new NavigationUsageReporterFactory(channelProvider, accountStoreProvider, executorProvider, reporterProvider, configProvider, contextProvider);
    }

    private NavigationUsageReporter provideNavigationUsageReporter() {
        // Arguments are evaluated left to right, so providers are resolved in parameter order, and
        // one that throws stops the build before a reporter exists.
        return NavigationUsageReporterFactory.newNavigationUsageReporter(this.channelProvider.get(), this.accountStoreProvider.get(), this.executorProvider.get(), this.reporterProvider.get(), this.configProvider, this.contextProvider.get());
    }

    /**
     * Typed as Object to satisfy BindingFactory; the value is a freshly built
     * NavigationUsageReporter.
     */
    @Override
    public final Object get() {
        return this.provideNavigationUsageReporter();
    }
}
