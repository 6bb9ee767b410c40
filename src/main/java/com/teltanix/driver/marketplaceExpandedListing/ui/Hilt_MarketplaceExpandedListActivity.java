package com.teltanix.driver.marketplaceExpandedListing.ui;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.cart.CartViewModel;

import com.teltanix.driver.marketplaceOverview.ui.base.BaseCartActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base for MarketplaceExpandedListActivity. Members are injected from the Hilt component, and the
 * default view model factory is wrapped.
 */
public abstract class Hilt_MarketplaceExpandedListActivity<VM extends CartViewModel> extends BaseCartActivity<VM> implements tg.b_2 {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_MarketplaceExpandedListActivity() {
        // This runs in the constructor, so the listener exists before the activity's context is
        // made available.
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

        // Double-checked locking. Volatile publication plus a recheck under the lock means a
        // single manager instance.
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
     * If the listener fires again, the flag makes this a no-op after the first injection.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MarketplaceExpandedListActivityComponent) o())
                    .injectMarketplaceExpandedListActivity((MarketplaceExpandedListActivity) tg.d_2.a(this));

        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return rg.a_2.a(this, (super.getDefaultViewModelProviderFactory()));

    }

    /**
     * The first call creates the component through the lazily built manager, and later calls reuse
     * it.
     */
    @Override
    public final Object o() {
        return (componentManager().generatedComponent());

    }
}
