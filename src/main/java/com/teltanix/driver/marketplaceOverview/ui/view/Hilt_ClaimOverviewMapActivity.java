package com.teltanix.driver.marketplaceOverview.ui.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.cart.CartViewModel;

import com.teltanix.driver.marketplaceOverview.ui.base.BaseCartActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import tg.b_2;

/**
 * Base for ClaimOverviewMapActivity. It injects from the Hilt component when the activity's
 * context becomes available.
 */
public abstract class Hilt_ClaimOverviewMapActivity<VM extends CartViewModel> extends BaseCartActivity<VM> implements b_2 {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_ClaimOverviewMapActivity() {
        // The listener must be registered before the context becomes available, so this happens in
        // the constructor.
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

        // Double-checked locking. The volatile read avoids locking once the manager is set, and
        // the inner check prevents a second creation.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();

                }
            }
        }
        return this.componentManager;

    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);

    }

    /**
     * The injected flag limits injection to the first call.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ClaimOverviewMapActivityComponent) o()).injectClaimOverviewMapActivity((ClaimOverviewMapActivity) tg.d_2.a(this));

        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return rg.a_2.a(this, (super.getDefaultViewModelProviderFactory()));

    }

    /**
     * Lazily creates the component on first access, then returns the same one.
     */
    @Override
    public final Object o() {
        return (componentManager().generatedComponent());

    }
}
