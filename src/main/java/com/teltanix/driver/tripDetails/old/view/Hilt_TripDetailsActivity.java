/*
 * Injects TripDetailsActivity, a swipe-refresh MVP screen with a scoped view and presenter, once
 * its context is available, and gives it a Hilt-aware default view model factory. The constructor
 * registers a listener that calls injectActivity. injectActivity obtains the component through
 * componentManager, casts it to TripDetailsActivityInjector and injects this activity. The manager
 * is created lazily under componentLock, and the injected flag stops a second injection.
 */
package com.teltanix.driver.tripDetails.old.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.mvp.scoped.ScopedPresenter;
import app.mvp.scoped.ScopedView;

import us.cylevik.common.mvp.SwipeRefreshMvpActivity;

public abstract class Hilt_TripDetailsActivity<V extends ScopedView, P extends ScopedPresenter<V>> extends SwipeRefreshMvpActivity<V, P> implements GeneratedComponentManager<Object> {
    /**
     * volatile, pairing with the double-checked lock in componentManager so unlocked readers see a
     * complete manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_TripDetailsActivity() {
        // Registered here so injection happens when a context becomes available, not before one
        // exists.
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        // The first check skips locking once built; the second, under the lock, stops two threads
        // from each creating one.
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
            // Set first, so any further call returns at the guard without injecting again.
            this.injected = true;
            ((TripDetailsActivityInjector) generatedComponent()).injectTripDetailsActivity((TripDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TripDetailsActivity.this.injectActivity();
            }
        });
    }

    /**
     * Invoked once from componentManager; protected so a subclass can provide a different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited factory to DefaultViewModelFactories, which uses it as the
        // delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
