package com.teltanix.driver.marketplaceRideDetails;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.cart.CartViewModel;

import com.teltanix.driver.marketplaceOverview.ui.base.BaseCartActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for RideDetailsActivity. Injection is driven by the context-available listener.
 */
public abstract class Hilt_RideDetailsActivity<VM extends CartViewModel> extends BaseCartActivity<VM> implements tg.b_2 {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_RideDetailsActivity() {
        // Called from the constructor so the listener is in place before the activity's context
        // becomes available.
        registerContextListener();

    }

    // Injection runs once a context is available to the activity.
    private void registerContextListener() {
        addOnContextAvailableListener(new a.b_2() {
            @Override
            public void a(Context context) {
                inject();

            }
        });

    }

    public final ActivityComponentManager componentManager() {

        // Double-checked locking. The volatile field plus the recheck inside the lock yields
        // exactly one manager.
        if (componentManager == null) {

            synchronized (componentManagerLock) {

                if (componentManager == null) {
                    componentManager = createComponentManager();

                }
            }
        }

        return componentManager;

    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);

    }

    /**
     * Later calls are ignored once the flag is set, so members are injected a single time.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((RideDetailsActivityComponent) o()).injectRideDetailsActivity((RideDetailsActivity) tg.d_2.a(this));

        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return rg.a_2.a(this, (super.getDefaultViewModelProviderFactory()));

    }

    /**
     * Returns the component from the manager, which is created on first use.
     */
    @Override
    public final Object o() {
        return (componentManager().generatedComponent());

    }
}
