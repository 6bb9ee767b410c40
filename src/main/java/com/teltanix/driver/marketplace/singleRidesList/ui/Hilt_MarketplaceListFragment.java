/*
 * Adds Hilt field injection to the single rides list fragment on top of BaseCartFragment with a
 * CartViewModel. Attaching first wraps the host context in a component context, then injects once
 * through MarketplaceListInjector. The injection uses the fragment component held by a manager
 * that componentManager() builds lazily. getContext() and onGetLayoutInflater() return the wrapper
 * rather than the bare host context.
 */
package com.teltanix.driver.marketplace.singleRidesList.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.cart.CartViewModel;

import com.teltanix.driver.marketplace.common.view.BaseCartFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MarketplaceListFragment<VM extends CartViewModel> extends BaseCartFragment<VM> implements GeneratedComponentManagerHolder {

  /**
   * Built once on first attach and reused; it wraps the host context and is tied to this fragment.
   */
  private ContextWrapper componentContext;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set from the getContext-fix flag: true when the fix is disabled, letting getContext() return
   * the wrapper even after detach.
   */
  private boolean injectedContext = false;

  private boolean injected = false;

  private void injectContext() {
    // Guarded so the wrapper is made once. super.getContext() is used because this class's own
    // getContext() returns the wrapper.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MarketplaceListInjector) generatedComponent()).injectFragment((MarketplaceListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // A null super context means not attached or already detached. Unless the fix is disabled,
    // this returns null then, just like the framework.
    if (super.getContext() == null && !injectedContext) {
      return null;
    }
    injectContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    // The super call can itself invoke onAttach(Activity) below. injectContext() and inject() are
    // both guarded, so a second run does nothing.
    super.onAttach(context);
    injectContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper bound to this fragment, so inflated views can reach
    // its component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails with IllegalStateException if a wrapper already exists for a different activity, which
    // happens when a retained fragment outlives its activity.
    Preconditions.checkState(componentContext == null
        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory, with the superclass factory as fallback for other view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
