/*
 * Gives a fragment Hilt injection by building a FragmentComponentManager on demand and wrapping
 * both its context and its layout inflater with a Hilt context wrapper. Either onAttach overload
 * first makes sure componentContext exists and then calls inject(). inject() casts the component
 * from generatedComponent() to DriveToDestinationFragmentInjector and passes in this fragment cast
 * to DriveToDestinationFragment. After that, getContext() keeps returning the same wrapper. View
 * models requested without an explicit factory go through Hilt's fragment factory, which sits on
 * top of the inherited default.
 */
package com.teltanix.driver.tripInProgress.flowDrive;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.selection.SelectionViewModel;

import com.teltanix.driver.tripInProgress.base.BaseTripFlowFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.Preconditions;

import app.keys.drivetoDestination.DriveToDestinationFragmentInjector;

public abstract class Hilt_DriveToDestinationFragment<VM extends SelectionViewModel> extends BaseTripFlowFragment<VM> implements GeneratedComponentManager<Object> {

    /**
     * Null until initializeComponentContext runs; once set it is never replaced, even across later
     * attaches.
     */
    private ContextWrapper componentContext;

    /**
     * Read only when the wrapper is first built. While it is false, getContext returns null
     * whenever the superclass has no context, even though a wrapper already exists.
     */
    private boolean disableGetContextFix;

    /**
     * volatile so the unlocked first check in getComponentManager sees a fully assigned reference.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Monitor for the slow path of getComponentManager; it is private, so no outside code can hold
     * it.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Keeps inject() to one injection per instance, even though both attach paths call it.
     */
    private boolean injected = false;

    // Wraps the fragment's context once so injected objects see the Hilt component context.
    private void initializeComponentContext() {
        // The null check keeps the first wrapper and makes the repeated calls from getContext and
        // both onAttach overloads cheap.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        // The flag is set before the injector runs, so a re-entrant call returns early, and a
        // failed injection is not retried on a later attach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DriveToDestinationFragmentInjector) generatedComponent()).inject((DriveToDestinationFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is false, so null is
        // returned instead of wrapping a null context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited default factory so that Hilt builds view models obtained without an
        // explicit factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Cloning with a wrapped context makes views inflated for this fragment receive the
        // Hilt-aware context instead of the plain one.
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Called only from getComponentManager, at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        // super runs first so that super.getContext() is set before the wrapper is built from it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // If a wrapper already exists, its activity must be the one passed now; otherwise
        // checkState throws with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
