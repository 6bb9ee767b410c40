/*
 * Adds dependency injection to a BaseMvvmActivity for the driver profile screen. The constructor
 * registers a context listener; when the context becomes available, injectActivity gets the
 * component from the lazily built ActivityComponentManager, casts it to
 * DriverProfileActivityInjector and injects this object as a DriverProfileActivity. The component
 * manager is created once under a lock and is shared by generatedComponent and injection. The
 * default ViewModel factory is wrapped so that ViewModels are built from the same activity
 * component.
 */
package com.teltanix.driver.profile.container;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DriverProfileActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM>
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set to true before the injector runs, so a later context callback skips injection even if
     * the first one threw.
     */
    private boolean injected;

    Hilt_DriverProfileActivity() {
        componentManagerLock = new Object();
        injected = false;
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Injects the activity's dependencies only once.
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement
            // DriverProfileActivityInjector.
            DriverProfileActivityInjector injector = (DriverProfileActivityInjector) generatedComponent();
            final DriverProfileActivity driverProfileActivity =
                    ((DriverProfileActivity) UnsafeCasts.unsafeCast(this));
            injector.injectDriverProfileActivity(driverProfileActivity);
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback for ViewModels that the component does
        // not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
