/*
 * Supplies Hilt dependency injection and a Hilt view-model factory to PrileDexActivity. The
 * component comes from a lazily built ActivityComponentManager and is cast to
 * NavFlowActivityInjector, whose inject method takes a PrileDexActivity. The concrete subclass
 * therefore has to be a PrileDexActivity for both casts in inject() to succeed. The overridden
 * factory lets Hilt create known view models and leaves the rest to the superclass factory.
 */
package com.teltanix.driver.rideFlow.navContainer;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.base.CommonMvvmActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.viewmodel.ErrorHandlingViewModel;

/**
 * Base for PrileDexActivity. Injection waits for the context-available callback, not the
 * constructor.
 */
public abstract class Hilt_PrileDexActivity<VM extends ErrorHandlingViewModel> extends CommonMvvmActivity<VM> implements GeneratedComponentManager<Object> {
    /**
     * Guards the one-time construction of componentManager; volatile on the field makes the
     * lock-free first check see a finished manager.
     */
    private final Object componentLock = new Object();
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private boolean injected = false;

    /**
     * This constructor is package-private, so only classes in this package can extend it.
     */
    Hilt_PrileDexActivity() {
        registerContextListener();
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: after creation no lock is taken, and the locked re-check keeps
        // two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the component is asked to inject, so repeated callbacks
            // return early and a thrown failure is not retried.
            injected = true;
            ((NavFlowActivityInjector) generatedComponent()).inject((PrileDexActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the lazily created manager, so the first call here also creates the
        // component.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Known view models are built by Hilt's activity factory, and everything else goes to the
        // superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
