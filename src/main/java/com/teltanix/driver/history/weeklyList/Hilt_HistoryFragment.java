/*
 * Injects HistoryFragment through Hilt and gives it a context wrapped by FragmentComponentManager.
 * Unlike the activities, nothing is set up in the constructors; both onAttach overloads build the
 * cached contextWrapper from the host context, then inject once through the component cast to
 * HistoryFragmentInjector. getContext returns that wrapper instead of the host context, and
 * onGetLayoutInflater clones the inflater into a wrapped context for the views it inflates. The
 * wrapper is built once and never reset, so attaching to a second activity is rejected.
 */
package com.teltanix.driver.history.weeklyList;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import us.cylevik.common.mvvm.BaseMvvmFragment;

import app.viewmodel.ErrorHandlingViewModel;

public abstract class Hilt_HistoryFragment<VM extends ErrorHandlingViewModel> extends BaseMvvmFragment<VM> implements GeneratedComponentManagerHolder {

    /**
     * Built once by injectContextIfNeeded and then returned by getContext for the fragment's
     * lifetime.
     */
    private ContextWrapper contextWrapper;

    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context. When true,
     * getContext keeps returning the wrapper after the host context is gone.
     */
    private boolean hasBaseContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Only passes the layout id up. Injection waits for onAttach, when a host context exists.
     */
    Hilt_HistoryFragment(int layoutResId) {
        super(layoutResId);
    }

    Hilt_HistoryFragment() {
        super();
    }

    private void injectContextIfNeeded() {
        if (contextWrapper == null) {
            // Only the first call builds the wrapper, so it stays bound to the context seen at the
            // first attach.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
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
        // Set before injecting, so when both onAttach overloads run, the second one skips
        // injection.
        if (!injected) {
            injected = true;
            ((HistoryFragmentInjector) generatedComponent())
                    .injectHistoryFragment((HistoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. With hasBaseContext false this
        // returns null; with it true, the cached wrapper is returned instead.
        if (super.getContext() == null && !hasBaseContext) {
          return null;
        }
        injectContextIfNeeded();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both calls are guarded, so when this overload and the Activity one both run for the same
        // attach, nothing is built or injected twice.
        injectContextIfNeeded();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapped for this fragment, so views it inflates get
        // that context rather than the plain host one.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before injectContextIfNeeded: a non-null value means an earlier attach already
        // built the wrapper.
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes on the first attach, when the wrapper is null, or on a re-attach to the same
        // activity. It fails when the activity differs, because the cached wrapper would still
        // refer to the old one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        injectContextIfNeeded();
        injectIfNeeded();
    }


    protected FragmentComponentManager createComponentManager() {
        // Overridable hook, invoked at most once, from componentManager().
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so the manager is created on first request.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory and delegates to it for view models
        // Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
