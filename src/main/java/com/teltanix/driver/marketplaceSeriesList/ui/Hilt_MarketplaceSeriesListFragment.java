package com.teltanix.driver.marketplaceSeriesList.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import tg.b_2;
import tg.c_2;
import tg.d_2;

import us.cylevik.common.mvvm.BaseMvvmFragment;

import viewmodel.BaseViewModel;

/**
 * Base for MarketplaceSeriesListFragment that ties Hilt injection to attach, getContext and layout
 * inflation.
 */
public abstract class Hilt_MarketplaceSeriesListFragment<VM extends BaseViewModel> extends BaseMvvmFragment<VM> implements b_2 {
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper((super.getContext()), this);
        }
    }

    /**
     * Double-checked locking. The volatile field lets later calls skip the lock, and the recheck
     * under it prevents a second manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();

                }
            }
        }
        return componentManager;

    }

    protected FragmentComponentManager createComponentManager() {

        return new FragmentComponentManager(this);

    }

    /**
     * Both onAttach overloads reach this. The flag limits injection to the first call.
     */
    protected void inject() {

        if (!injected) {

            injected = true;

            ((serieslist.MarketplaceSeriesListFragmentComponent) o()).injectMarketplaceSeriesListFragment((MarketplaceSeriesListFragment) d_2.a(this));

        }

    }

    @Override
    public Context getContext() {
        // With no base context and no wrapper, this returns null instead of wrapping null. After
        // the wrapper is built, it is returned even when the base context is gone.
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

        // The inflater's context is wrapped for this fragment, so inflated views see that context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // This is true on first attach, or when re-attaching to the same activity the cached
        // wrapper came from.
        c_2.c(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();

    }
}
