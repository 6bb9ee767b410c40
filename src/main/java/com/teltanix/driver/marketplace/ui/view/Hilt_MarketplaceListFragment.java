package com.teltanix.driver.marketplace.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.cart.CartViewModel;

import com.teltanix.driver.marketplace.ui.BaseCartFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import marketplacelist.MarketplaceListFragmentComponent;

import tg.b_2;
import tg.c_2;
import tg.d_2;

/**
 * Base for MarketplaceListFragment that hooks Hilt injection into attach, context lookup and
 * layout inflation.
 */
public abstract class Hilt_MarketplaceListFragment<VM extends CartViewModel> extends BaseCartFragment<VM> implements b_2 {
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper((super.getContext()), this);
        }
    }

    /**
     * Double-checked locking. The volatile field lets later calls skip the lock, and the second
     * null check under the lock stops two threads from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();

                }
            }
        }
        return this.componentManager;

    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);

    }

    /**
     * Both onAttach overloads call this. The flag means only the first call injects.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MarketplaceListFragmentComponent) o()).injectMarketplaceListFragment((MarketplaceListFragment) d_2.a(this));

        }
    }

    @Override
    public Context getContext() {
        // With no base context and no wrapper yet, this returns null rather than wrapping null.
        // Once the wrapper exists, it keeps being returned even if the base context later goes
        // null.
        if (super.getContext() == null && this.componentContext == null) {
            return null;

        }
        initContextWrapper();
        return this.componentContext;

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return rg.a_2.b(this, (super.getDefaultViewModelProviderFactory()));

    }

    @Override
    public final Object o() {

        return (componentManager().generatedComponent());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context wrapped for this fragment, not the bare
        // host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This holds on the first attach, or when re-attached to the same activity the cached
        // wrapper was built from.
        c_2.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();

    }
}
