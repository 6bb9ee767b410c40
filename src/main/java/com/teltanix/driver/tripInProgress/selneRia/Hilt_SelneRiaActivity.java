/*
 * The component is reached through generatedComponent(), which builds the ActivityComponentManager
 * on first call and then reuses it. inject() casts that component to HelpWithPickUpEntryPoint and
 * passes this instance cast to SelneRiaActivity. The injected flag makes the first
 * context-available callback the only one that injects.
 */
package com.teltanix.driver.tripInProgress.selneRia;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ErrorHandlingViewModel;

import com.teltanix.driver.base.CommonMvvmActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SelneRiaActivity. It injects when a context becomes available and sends the
 * default view model factory through Hilt.
 */
public abstract class Hilt_SelneRiaActivity<VM extends ErrorHandlingViewModel> extends CommonMvvmActivity<VM> implements GeneratedComponentManager<Object> {

    /**
     * volatile so the first, unlocked check in getComponentManager reads a fully published
     * reference.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Dedicated monitor for creating the component manager; being private, no outside code can
     * contend on it.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Set before the entry point runs, so repeated callbacks skip injection.
     */
    private boolean injected = false;

    Hilt_SelneRiaActivity() {
        // The listener is registered during construction so that it exists before the context
        // becomes available.
        initializeInjection();
    }

    // Injects dependencies as soon as the activity has a context.
    private void initializeInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SelneRiaActivity.this.inject();
            }
        });
    }

    protected void inject() {
        // Example: a second context-available callback finds the flag true and returns without
        // building or casting the component.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((HelpWithPickUpEntryPoint) generatedComponent()).inject((SelneRiaActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited default factory so that Hilt builds view models requested without an
        // explicit factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Called only from getComponentManager, at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
