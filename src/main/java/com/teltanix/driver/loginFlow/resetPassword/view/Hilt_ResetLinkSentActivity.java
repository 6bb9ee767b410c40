/*
 * Connects ResetLinkSentActivity to Hilt. The constructor registers a context listener that calls
 * inject() once. inject() gets the activity component from a lazily built ActivityComponentManager
 * and hands the activity to ResetLinkSentActivityInjector. The default view model factory is
 * wrapped so that Hilt can supply view models.
 */
package com.teltanix.driver.loginFlow.resetPassword.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import us.cylevik.common.mvvm.BaseMvvmActivity;

public abstract class Hilt_ResetLinkSentActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentManagerHolder {

    private final Object componentManagerLock = new Object();
    /**
     * Built on first use. It is volatile so that the unlocked null check in componentManager()
     * sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;

    Hilt_ResetLinkSentActivity() {
        registerContextListener();
    }

    /**
     * Double-checked locking: the first caller that finds null creates the manager under
     * componentManagerLock, and later calls return the cached one.
     */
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before the injector call, so a second context callback does not inject the
            // fields again.
            injected = true;
            ((ResetLinkSentActivityInjector) generatedComponent()).injectResetLinkSentActivity((ResetLinkSentActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ResetLinkSentActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models known to Hilt come from the wrapped factory; the rest fall back to the base
        // activity's factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
