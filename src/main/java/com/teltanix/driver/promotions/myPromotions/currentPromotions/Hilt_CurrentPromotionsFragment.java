/*
 * Injects dependencies into CurrentPromotionsFragment when it attaches, and gives its context and
 * layout inflater a link back to the fragment. Each onAttach overload builds a context wrapper
 * through ensureContext() and then calls inject(). inject() takes the lazily built fragment
 * component and passes the cast fragment to CurrentPromotionsInjector. getContext() returns that
 * wrapper instead of the raw host context. onGetLayoutInflater() clones the inflater onto a
 * similar wrapper, so inflated views can reach the fragment's component. The component manager,
 * the wrapper and the injected flag are per-instance state shared by these paths.
 */
package com.teltanix.driver.promotions.myPromotions.currentPromotions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import us.cylevik.common.mvvm.BaseMvvmFragment;

public abstract class Hilt_CurrentPromotionsFragment<VM extends ErrorHandlingViewModel> extends BaseMvvmFragment<VM> implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Caches the get-context-fix flag read when the wrapper is built; getContext() uses it to decide
   * whether to keep returning the wrapper once the host context is gone.
   */
  private boolean injectedContext;

  private boolean injected = false;

  Hilt_CurrentPromotionsFragment() {
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * This method returns the ComponentManager.
   * */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CurrentPromotionsInjector) generatedComponent()).inject((CurrentPromotionsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null, so with the flag false this returns null.
    // The flag is only set inside ensureContext(), so when it is true the wrapper already exists
    // and is returned.
    if (super.getContext() == null && !injectedContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // AndroidX's onAttach(Context) calls this overload when the host is an activity, so a first
    // attach does its setup here. A later attach to another activity while the old wrapper
    // survives fails with this message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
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
