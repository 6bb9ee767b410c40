/*
 * Adds dependency injection to a BaseMvvmActivity for the settings screen. The constructor
 * registers a context listener that calls injectActivity once the context exists. injectActivity
 * casts the component from a lazily built ActivityComponentManager to SettingsActivityInjector and
 * injects this object as a SettingsActivity. The manager is created once under a lock and reused
 * by generatedComponent. The default ViewModel factory is wrapped so that ViewModels come from the
 * same activity component.
 */
package com.teltanix.driver.profile.settings;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SettingsActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM>
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Flipped before injecting, so repeated context callbacks inject at most once, even after a
     * failure.
     */
    private boolean injected;

    Hilt_SettingsActivity() {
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
            // SettingsActivityInjector.
            SettingsActivityInjector injector = (SettingsActivityInjector) generatedComponent();
            final SettingsActivity settingsActivity = ((SettingsActivity) UnsafeCasts.unsafeCast(this));
            injector.injectSettingsActivity(settingsActivity);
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
        // The superclass factory is kept as the fallback for ViewModels that the component does
        // not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
