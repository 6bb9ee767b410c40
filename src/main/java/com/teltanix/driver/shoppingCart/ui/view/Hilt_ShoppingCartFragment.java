/*
 * Lets ShoppingCartFragment receive Hilt injection and resolve its component from its context. On
 * attach, the host context is wrapped once into componentContext, then inject casts the lazily
 * built component to ShoppingCartFragmentComponent and injects the fragment a single time.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so code using the fragment's
 * context or inflater reaches the same component, and the default ViewModel factory is wrapped by
 * Hilt's fragment factory.
 */
package com.teltanix.driver.shoppingCart.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.cart.CartViewModel;

import com.teltanix.driver.marketplace.common.view.BaseCartFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;


public abstract class Hilt_ShoppingCartFragment<VM extends CartViewModel> extends BaseCartFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Built once from the host context and never cleared, so later calls reuse it.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the FragmentGetContextFix flag; when true, getContext returns the stored wrapper
   * even after the host context is gone.
   */
  private boolean fromHiltContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fromHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
      ((ShoppingCartFragmentComponent) generatedComponent()).inject(
          (ShoppingCartFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !fromHiltContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so the host context is in place before the wrapper is built from
    // it.
    super.onAttach(context);
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapped context makes views inflated through this inflater see the component
    // context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Reattaching to a different activity after a wrapper exists fails this check, since
    // componentContext is never rebuilt.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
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
