/*
 * Hilt base for HelpCenterFragment that injects the subclass on attach and hands out a context
 * wrapped for its fragment component. Each onAttach overload calls super first, builds
 * componentContext from the host context once, then calls inject(). inject() runs once, injecting
 * through HelpCenterFragment_GeneratedInjector obtained from a lazily built
 * FragmentComponentManager. getContext and onGetLayoutInflater return the wrapped context instead
 * of the plain host context.
 */
package com.teltanix.driver.home.helpCenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.viewmodel.ErrorHandlingViewModel;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import us.cylevik.common.mvvm.BaseMvvmFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HelpCenterFragment<VM extends ErrorHandlingViewModel> extends BaseMvvmFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Built once by initComponentContext and kept across re-attach; getContext returns it.
   */
  private ContextWrapper componentContext;

  /**
   * Set with componentContext; when true, getContext still returns the wrapper after the host
   * context is gone.
   */
  private boolean hasExternalContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_HelpCenterFragment(int layoutId) {
    super(layoutId);
  }

  Hilt_HelpCenterFragment() {
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A re-attach is accepted only to the activity the existing wrapper was built from; otherwise
    // this check fails.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context androidContext) {
    super.onAttach(androidContext);
    initComponentContext();
    inject();
  }

  private void initComponentContext() {
    // The null check keeps a single wrapper even when both onAttach overloads run; super.onAttach
    // must come first so super.getContext() is the host.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasExternalContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

  // Injects this fragment once, through the generated component.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((HelpCenterFragment_GeneratedInjector) generatedComponent()).inject(((HelpCenterFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so inflated views see the component-wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Trace: never attached, the fields hold null and false, so null is returned; attached then
    // detached, hasExternalContext decides.
    if (super.getContext() == null && !hasExternalContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }
}
