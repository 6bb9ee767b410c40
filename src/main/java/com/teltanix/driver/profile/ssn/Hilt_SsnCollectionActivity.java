/*
 * Adds dependency injection to a BaseMvvmActivity for the SSN collection screen. The constructor
 * registers a context listener, so injectActivity runs when the context becomes available. It
 * takes the component from a lazily built ActivityComponentManager, casts it to
 * SsnCollectionActivityInjector and injects this object as an SsnCollectionActivity. The manager
 * is created once under a lock and shared by generatedComponent and injection. The default
 * ViewModel factory is wrapped so that ViewModels are built from the same activity component.
 */
package com.teltanix.driver.profile.ssn;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_SsnCollectionActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM>
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set before the injector runs, so later context callbacks skip injection even if the first
     * attempt threw.
     */
    private boolean injected;

    Hilt_SsnCollectionActivity() {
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
            // SsnCollectionActivityInjector.
            SsnCollectionActivityInjector injector = (SsnCollectionActivityInjector) generatedComponent();
            final SsnCollectionActivity ssnCollectionActivity =
                    ((SsnCollectionActivity) UnsafeCasts.unsafeCast(this));
            injector.injectSsnCollectionActivity(ssnCollectionActivity);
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
