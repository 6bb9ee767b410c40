/*
 * Adds dependency injection to a CommonMvvmActivity for the qualifications screen. The constructor
 * registers a context listener, so injectActivity runs when the context becomes available. It asks
 * the lazily built ActivityComponentManager for its component, casts that to
 * QualificationsActivityInjector and injects this object as a QualificationsActivity. The manager
 * is created once under a lock and shared by generatedComponent and injection. The default
 * ViewModel factory is wrapped so that ViewModels are resolved through the same activity
 * component.
 */
package com.teltanix.driver.profile.qualifications;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.teltanix.driver.base.CommonMvvmActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_QualificationsActivity<VM extends ErrorHandlingViewModel> extends CommonMvvmActivity<VM>
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set before the injector runs, so later context callbacks skip injection even if the first
     * attempt threw.
     */
    private boolean injected;

    Hilt_QualificationsActivity() {
        componentManagerLock = new Object();
        injected = false;
        registerContextListener();
    }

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

    // Injects the activity's dependencies only once.
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement
            // QualificationsActivityInjector.
            QualificationsActivityInjector injector = (QualificationsActivityInjector) generatedComponent();
            final QualificationsActivity qualificationsActivity =
                    ((QualificationsActivity) UnsafeCasts.unsafeCast(this));
            injector.injectQualificationsActivity(qualificationsActivity);
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback for ViewModels that the component does
        // not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
