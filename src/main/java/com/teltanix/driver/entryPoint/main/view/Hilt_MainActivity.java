/*
 * Injects MainActivity, a CommonActivityView typed by a view and its presenter, through Hilt once
 * a context is available. The constructor adds a listener that calls injectIfNeeded. That method
 * gets the component from a lazily built ActivityComponentManager, casts it to
 * MainActivityInjector and passes this instance, so subclasses must be MainActivity. The default
 * view model factory is also wrapped by Hilt.
 */
package com.teltanix.driver.entryPoint.main.view;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.base.CommonActivityView;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.mvp.scoped.ScopedPresenter;

import app.mvp.scoped.ScopedView;

public abstract class Hilt_MainActivity<V extends ScopedView, P extends ScopedPresenter<V>> extends CommonActivityView<V, P> implements GeneratedComponentManagerHolder {

    /**
     * Built on first use by componentManager(). It is volatile so the unlocked null check sees a
     * fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Keeps injection to one run per instance across repeated calls.
     */
    private boolean injected = false;

    Hilt_MainActivity() {
        // Injection is tied to the context becoming available, set up here before any lifecycle
        // callback runs.
        initInjection();
    }

    public final ActivityComponentManager componentManager() {
        // Double checked locking
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Rechecked inside the lock so threads that raced past the first check build
                    // only one manager.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set first, so re-entering during injection does not inject twice.
            injected = true;
            ((MainActivityInjector) generatedComponent())
                    .injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void initInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    /**
     * Overridable hook, called at most once, from componentManager().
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
        // Hilt's activity factory wraps the superclass factory and delegates to it for view models
        // Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
