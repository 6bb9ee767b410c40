package com.teltanix.driver.profile.settings;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import us.cylevik.common.mvvm.BaseMvvmActivity;

import app.viewmodel.ErrorHandlingViewModel;

import listeners.ContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import factories.ActivityViewModelFactories;

import components.ContextUnwrapper;

import components.GeneratedComponentHolder;

/**
 * This is the base for SettingsActivity only, because injection casts the unwrapped activity to
 * SettingsActivity.
 */
public abstract class Hilt_SettingsActivity<VM extends ErrorHandlingViewModel> extends BaseMvvmActivity<VM>
        implements GeneratedComponentHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    Hilt_SettingsActivity() {
        componentManagerLock = new Object();
        injected = false;
        // Injection is postponed to the context-available callback rather than done during
        // construction.
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // The manager is checked twice, outside and inside the lock, so only one is ever stored.
        // Volatile makes it visible to other threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Injects the activity's dependencies only once.
    protected void injectActivity() {
        // The flag is set before the injector call, so a repeated or reentrant call does nothing.
        // A failed injection is not retried.
        if (!injected) {
            injected = true;
            SettingsActivityInjector injector = (SettingsActivityInjector) generatedComponent();
            final SettingsActivity settingsActivity = ((SettingsActivity) ContextUnwrapper.unwrap(this));
            injector.injectActivity(settingsActivity);
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new ContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ActivityViewModelFactories.create(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Subclasses can override this; getComponentManager calls it at most once per activity.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
