/*
 * Connects the sign-up requirements fragment to Hilt. A FragmentComponentManager is created
 * lazily, once per instance. When the fragment attaches, it wraps the fragment's context around
 * that component, then injects the concrete SignUpRequirementsFragment once through the
 * SignUpRequirementsFragmentInjector cast. Layout inflation and the default view model factory are
 * routed through the same component.
 */
package com.teltanix.driver.signUp.requirements;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.teltanix.driver.signUp.base.BaseSignUpFragment;

import resetdialog.DataResetViewModel;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SignUpRequirementsFragment<VM extends DataResetViewModel>
    extends BaseSignUpFragment<VM> implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;

  private boolean isHiltContext;

  /**
   * Volatile, which makes the double-checked locking in componentManager() publish a fully built
   * instance.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SignUpRequirementsFragment(int layoutId) {
    super(layoutId);
  }

  Hilt_SignUpRequirementsFragment() {}

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Recorded only when the wrapper is first created. A true value makes getContext return the
      // wrapper even after the base context becomes null.
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // The second check inside the lock means a thread that lost the race reuses the stored
          // manager instead of building another.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectOnce() {
    if (!injected) {
      // The flag is marked before the injector call, so a nested call does nothing. It stays true
      // for the instance's life, so repeated attaches inject only once.
      injected = true;
      ((SignUpRequirementsFragmentInjector) generatedComponent()).injectSignUpRequirementsFragment((SignUpRequirementsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while detached and before the flag is set. Otherwise the one wrapper from
    // initContextWrapper is returned.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    } else {
      initContextWrapper();
      return contextWrapper;
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The null check in initContextWrapper and the injected flag make a second call harmless when
    // both onAttach overloads run.
    initContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // Throws IllegalStateException if an existing wrapper points at a different activity, which
    // happens when a kept fragment is reattached.
    Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Inflated views get a context wrapped around this fragment's component.
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory is handed to Hilt's factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
