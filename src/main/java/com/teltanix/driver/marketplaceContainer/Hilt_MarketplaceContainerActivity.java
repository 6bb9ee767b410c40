package com.teltanix.driver.marketplaceContainer;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import viewmodel.BaseViewModel;

/**
 * Base for MarketplaceContainerActivity. Injection and the view model factory come from the Hilt
 * component.
 */
public abstract class Hilt_MarketplaceContainerActivity<VM extends BaseViewModel> extends BaseMvvmActivity<VM> implements tg.b_2 {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_MarketplaceContainerActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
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

        // Double-checked locking on a volatile field. Only one manager is ever created, even with
        // concurrent first calls.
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
     * The flag keeps repeated calls from injecting more than once per instance.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MarketplaceContainerActivityComponent) o()).injectMarketplaceContainerActivity((MarketplaceContainerActivity) tg.d_2.a(this));

        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return rg.a_2.a(this, (super.getDefaultViewModelProviderFactory()));

    }

    /**
     * The component is built lazily on first call and reused after that.
     */
    @Override
    public final Object o() {
        return (componentManager().generatedComponent());

    }
}
