/*
 * Base fragment that gives PickUpRiderFragment Hilt injection and a context wrapper tied to the
 * fragment. Attaching first wraps the host context through ensureContextWrapper. Then inject()
 * lazily creates a FragmentComponentManager and fills the subclass's members through
 * PickUpRiderFragmentInjector, only once. getContext and onGetLayoutInflater hand out wrapped
 * contexts. The view-model factory is wrapped so Hilt can build the view models it knows.
 */
package com.teltanix.driver.rideFlow.pickUp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import us.cylevik.common.mvvm.BaseMvvmFragment;

import app.viewmodel.ErrorHandlingViewModel;

public abstract class Hilt_PickUpRiderFragment<VM extends ErrorHandlingViewModel> extends BaseMvvmFragment<VM> implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    /**
     * Created from the first non-null base context and then kept; nothing here sets it back to
     * null.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the FragmentGetContextFix flag. It is assigned only alongside contextWrapper, so it is
     * true only once a wrapper exists.
     */
    private boolean injectContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Keeps inject() to a single component call per fragment instance.
     */
    private boolean fragmentInjection = false;

    Hilt_PickUpRiderFragment(int layout) {
        super(layout);
    }

    Hilt_PickUpRiderFragment() {}

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once from the same base context used for the wrapper and never refreshed.
            this.injectContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read avoids the lock after creation, and the locked
        // re-check prevents a second manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Returns null while detached unless the flag read from the base context says otherwise.
    @Override
    public Context getContext() {
        // Example: detached with the flag false, super.getContext() is null and null is returned.
        // Detached with the flag true, the wrapper already exists, so ensureContextWrapper is a
        // no-op and the stored wrapper is returned.
        if (super.getContext() == null && !this.injectContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // AndroidX's onAttach(Context) also invokes onAttach(Activity) for an activity host, so
        // both overrides can run. The wrapper null check and the injection flag make the repeat
        // harmless.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        boolean z = true;
        // Example: on the first attach the wrapper is null, so z stays true. Re-attaching to the
        // same activity passes. Attaching to another activity sets z false, and checkState throws
        // IllegalStateException.
        if (contextWrapper2 != null && FragmentComponentManager.findActivity(contextWrapper2) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper that also holds this fragment, so inflated views
        // get that context instead of the plain one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    protected void inject() {
        if (!this.fragmentInjection) {
            // The flag is set before the component call, so an injection that throws is not
            // repeated.
            this.fragmentInjection = true;
            ((PickUpRiderFragmentInjector) generatedComponent()).inject((PickUpRiderFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory builds the view models it knows and passes the rest to the
        // superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
