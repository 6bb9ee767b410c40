/*
 * Gives ZipcodeSearchFragment a component-aware context, injects it once on attach and routes view
 * model creation through Hilt factories. Attach calls ensureContext to wrap the host context, then
 * injectFragment gets the component from componentManager, which builds a FragmentComponentManager
 * lazily under a lock. getContext and onGetLayoutInflater hand out wrapped contexts in place of
 * the raw host one. The wrapper is built once and kept, so reattaching is allowed only to the same
 * activity.
 */
package com.teltanix.driver.signUp.zipcodeSearch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.teltanix.driver.signUp.base.BaseSignUpFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import resetdialog.DataResetViewModel;

public abstract class Hilt_ZipcodeSearchFragment<VM extends DataResetViewModel> extends BaseSignUpFragment<VM> implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * volatile, so a thread that sees it non-null outside the lock also sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Despite its name, this holds whether the get-context fix is disabled, read when the wrapper
     * is first built; getContext uses it to decide whether to return null once no host context
     * exists.
     */
    private boolean injected;
    private boolean injectedFragment = false;

    Hilt_ZipcodeSearchFragment(int i) {
        super(i);
    }

    private void ensureContext() {
        // Runs only the first time; later calls keep the existing wrapper even if the host context
        // changed.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectFragment() {
        if (!this.injectedFragment) {
            // Set before injecting, so repeated calls return early; both onAttach overloads reach
            // this during one attach.
            this.injectedFragment = true;
            ((ZipcodeSearchFragmentInjector) generatedComponent()).injectZipcodeSearchFragment((ZipcodeSearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context this returns null unless the flag says the fix is disabled, in
        // which case it falls through to the stored wrapper.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // The androidx super.onAttach(Context) also calls onAttach(Activity) when the host is an
        // activity, so the two steps below may already have run; their guards then make them
        // no-ops.
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get a context tied to this fragment rather than the
        // plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    Hilt_ZipcodeSearchFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects attaching to a different activity, because componentContext was built for the
        // first one and is never rebuilt.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    /**
     * Called once, from componentManager; it is protected, so a subclass can supply a different
     * manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
