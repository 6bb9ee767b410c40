/*
 * Hilt base for HomeScreenFragment that injects the subclass when it attaches and exposes a
 * context bound to its fragment component. Both onAttach overloads run super first, wrap the host
 * context once in initComponentContext, then call inject(). inject() uses the injected flag to run
 * once, casting the component from a lazily built FragmentComponentManager to
 * HomeScreenFragment_GeneratedInjector. getContext, the layout inflater and the default ViewModel
 * factory all go through that component.
 */
package com.teltanix.driver.home.homeScreen;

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

import us.cylevik.common.mvvm.BaseMvvmFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HomeScreenFragment<VM extends ErrorHandlingViewModel> extends BaseMvvmFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Host context wrapped for the fragment component; created once and reused on later attaches.
   */
  private ContextWrapper componentContext;

  /**
   * Read by getContext; if true, the saved wrapper is returned even when the fragment has no host
   * context.
   */
  private boolean hasExternalContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_HomeScreenFragment(int layoutId) {
    super(layoutId);
  }

  Hilt_HomeScreenFragment() {
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching again with a different activity fails here, because the wrapper would still point
    // at the old one.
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
    // Runs only once, so a second onAttach call does not replace the wrapper; it relies on
    // super.onAttach having set the host context.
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
    // The flag stops a second onAttach from injecting fields again.
    if (!injected) {
      injected = true;
      ((HomeScreenFragment_GeneratedInjector) generatedComponent()).inject(((HomeScreenFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflation through this clone gives views the wrapped context instead of the host one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false, null is returned; e.g. before the first attach,
    // both fields are at their defaults.
    if (super.getContext() == null && !hasExternalContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }
}
