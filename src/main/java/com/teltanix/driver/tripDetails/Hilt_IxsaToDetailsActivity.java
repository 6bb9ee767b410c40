/*
 * Makes IxsaToDetailsActivity injectable through Hilt and supplies a Hilt-aware default view model
 * factory. The constructor's listener calls injectActivity, which takes the component from
 * componentManager and casts it to ClaimedRideDetailsActivityInjector. It then calls
 * injectClaimedRideDetailsActivity with this activity typed as IxsaToDetailsActivity.
 * componentManager builds the ActivityComponentManager on first use under componentLock. The
 * injected flag keeps injection to a single run.
 */
package com.teltanix.driver.tripDetails;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

/**
 * Base for IxsaToDetailsActivity that builds its component and injects it when a context
 * becomes available.
 */
public abstract class Hilt_IxsaToDetailsActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManager<Object> {
    /**
     * volatile so a reader skipping the lock never sees a partly constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_IxsaToDetailsActivity() {
        // No context exists yet during construction, so injection is left to the listener.
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: only the first caller pays for the lock, and the recheck inside
        // prevents a second manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectActivity() {
        if (!this.injected) {
            // Flipped before the injection call, so repeated listener dispatches inject only once.
            this.injected = true;
            ((ClaimedRideDetailsActivityInjector) generatedComponent()).injectClaimedRideDetailsActivity((IxsaToDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_IxsaToDetailsActivity.this.injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the inherited one, which is handed over as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Used only by componentManager, once; subclasses may override it to return another manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
