package com.teltanix.driver.documentUpload.singleSided;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import contextaware.ContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import factories.ViewModelFactories;

import injection.ContextUnwrapper;

import injection.GeneratedComponentHolder;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

/**
 * Activity base that injects its dependencies once, when a context first becomes available.
 */
public abstract class Hilt_SingleSidedDocUploadActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM> implements GeneratedComponentHolder {

    /**
     * Volatile is required so the unlocked null check never sees a partly built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_SingleSidedDocUploadActivity() {
        // Done in the constructor so the listener is in place before any context exists.
        initInjection();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double checked locking
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Flag set first, so later calls never inject twice; a throwing injection is not
            // retried.
            injected = true;
            ((SingleSidedDocUploadActivityInjector) generatedComponent())
                    .injectSingleSidedDocUploadActivity((SingleSidedDocUploadActivity) ContextUnwrapper.unwrap(this));
        }
    }

    private void initInjection() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * getComponentManager calls this at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

}
